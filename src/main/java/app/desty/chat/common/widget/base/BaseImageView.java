package app.desty.chat.common.widget.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.desty.chat.R;

/**
 * The app's image view. Its binding adapters load network or local images with Glide.
 */
public class BaseImageView extends AppCompatImageView {

    /**
     * Drawn while loading when the view asks for a placeholder and the load brings none of its own.
     */
    private static final int DEFAULT_PLACEHOLDER = R.drawable.ic_sticker_placeholder;

    private boolean showPlaceholder = false;

    /**
     * Message uid and source of the image currently shown, or null. Lets a rebind of the same
     * message keep its image instead of loading it again.
     */
    @Nullable
    private String loadedKey;

    public BaseImageView(Context context) {
        super(context);
    }

    public BaseImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When true, loads without options of their own show the default placeholder until the image
     * arrives, and keep it if the load fails.
     */
    @BindingAdapter("showPlaceholder")
    public static void setShowPlaceholder(BaseImageView view, boolean show) {
        view.showPlaceholder = show;
    }

    /**
     * Loads an image into the view. url (a network address) wins over uri (a local path, file://,
     * content:// or another address); with neither, the view is cleared. options are applied first,
     * then placeholderRes (used for loading and for failure) and sizeDp (square target size in dp).
     * With a msgUid, a rebind with the same uid and source keeps the image already shown.
     */
    @BindingAdapter(value = {"msgUid", "imageUrl", "imageUri", "imageOptions", "placeholderRes", "imageSize"},
            requireAll = false)
    public static void loadImage(ImageView view,
                                 @Nullable String msgUid,
                                 @Nullable String url,
                                 @Nullable String uri,
                                 @Nullable RequestOptions options,
                                 @Nullable Integer placeholderRes,
                                 @Nullable Integer sizeDp) {
        if (view == null || isDestroyed(view.getContext())) {
            return;
        }
        BaseImageView baseView = view instanceof BaseImageView ? (BaseImageView) view : null;
        String source = !TextUtils.isEmpty(url) ? url : uri;
        if (TextUtils.isEmpty(source)) {
            Glide.with(view).clear(view);
            if (placeholderRes != null && placeholderRes != 0) {
                view.setImageResource(placeholderRes);
            } else if (baseView != null && baseView.showPlaceholder) {
                view.setImageResource(DEFAULT_PLACEHOLDER);
            } else {
                view.setImageDrawable(null);
            }
            if (baseView != null) {
                baseView.loadedKey = null;
            }
            return;
        }

        String key = msgUid == null ? null : msgUid + "\n" + source;
        if (baseView != null && key != null && key.equals(baseView.loadedKey) && view.getDrawable() != null) {
            return;
        }

        RequestOptions requestOptions = options != null ? options : new RequestOptions();
        if (placeholderRes != null && placeholderRes != 0) {
            requestOptions = requestOptions.placeholder(placeholderRes).error(placeholderRes);
        } else if (options == null && baseView != null && baseView.showPlaceholder) {
            requestOptions = requestOptions.placeholder(DEFAULT_PLACEHOLDER).error(DEFAULT_PLACEHOLDER);
        }
        if (sizeDp != null && sizeDp > 0) {
            int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp,
                    view.getResources().getDisplayMetrics()));
            requestOptions = requestOptions.override(px, px);
        }
        Glide.with(view).load(source).apply(requestOptions).into(view);
        if (baseView != null) {
            baseView.loadedKey = key;
        }
    }

    /**
     * Same as loadImage, for layouts that bind the image under this name.
     */
    public static void setImage(ImageView view,
                                @Nullable String msgUid,
                                @Nullable String url,
                                @Nullable String uri,
                                @Nullable RequestOptions options,
                                @Nullable Integer placeholderRes,
                                @Nullable Integer sizeDp) {
        loadImage(view, msgUid, url, uri, options, placeholderRes, sizeDp);
    }

    /**
     * Glide refuses loads for an activity that is finishing or destroyed.
     */
    private static boolean isDestroyed(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return activity.isFinishing() || activity.isDestroyed();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }
}
