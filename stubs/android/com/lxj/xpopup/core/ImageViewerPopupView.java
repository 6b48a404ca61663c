// Stand-in for XPopup's ImageViewerPopupView (the library is not served): only what the app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen pager over {@link #urls}, each page drawn by {@link #imageLoader}, with a page counter and
 * an optional save button. The layout of {@link #getImplLayoutId()}, if any, lies over the pager as
 * {@link #customView}. Tapping an image closes the viewer.
 */
public class ImageViewerPopupView extends BasePopupView {

    public List<Object> urls = new ArrayList<>();
    public XPopupImageLoader imageLoader;
    protected View customView;
    protected int position;

    private int bgColor = Color.rgb(32, 36, 46);
    private boolean isShowSaveBtn = true;
    private ViewPager2 pager;
    private TextView indicator;
    private TextView saveButton;

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
    }

    public ImageViewerPopupView setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean isShowSaveBtn) {
        this.isShowSaveBtn = isShowSaveBtn;
        return this;
    }

    /** Shows the one image [url]; [srcView] is the view it was opened from (the stand-in opens without the zoom from it). */
    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        urls.clear();
        urls.add(url);
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Index in {@link #urls} of the image on screen. */
    public int getRealPosition() {
        return position;
    }

    @Override
    FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    PopupAnimation defaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    @Override
    void buildContent() {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(context);
        pager = new ViewPager2(context);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indicatorLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorLp.bottomMargin = (int) (24 * density);
        root.addView(indicator, indicatorLp);

        saveButton = new TextView(context);
        saveButton.setTextColor(Color.WHITE);
        saveButton.setText("Save");
        FrameLayout.LayoutParams saveLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        saveLp.bottomMargin = indicatorLp.bottomMargin;
        saveLp.rightMargin = (int) (16 * density);
        root.addView(saveButton, saveLp);
        saveButton.setOnClickListener(v -> save());

        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            customView = LayoutInflater.from(context).inflate(layoutId, root, false);
            root.addView(customView);
        }
        implView = root;
        contentFrame.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        implView.setBackgroundColor(bgColor);
        saveButton.setVisibility(isShowSaveBtn ? VISIBLE : GONE);
        pager.setAdapter(new PhotoAdapter());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int index) {
                position = index;
                showIndicator();
            }
        });
        if (position > 0 && position < urls.size()) pager.setCurrentItem(position, false);
        showIndicator();
    }

    private void showIndicator() {
        indicator.setVisibility(urls.size() > 1 ? VISIBLE : GONE);
        indicator.setText((getRealPosition() + 1) + "/" + urls.size());
    }

    /** Copies the current image's file into the app's Pictures folder, off the main thread. */
    private void save() {
        if (imageLoader == null || urls.isEmpty()) return;
        final Context context = getContext().getApplicationContext();
        final Object uri = urls.get(getRealPosition());
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok = false;
            try {
                File source = imageLoader.getImageFile(context, uri);
                // The copy goes into the app's own external Pictures folder and no media-store
                // entry is made for it, unlike XPopup, which saves the image into the device's
                // shared album.
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (source != null && dir != null && (dir.isDirectory() || dir.mkdirs())) {
                    File target = new File(dir, System.currentTimeMillis() + "_" + source.getName());
                    try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                    }
                    ok = true;
                }
            } catch (Exception ignored) {
                ok = false;
            }
            final boolean saved = ok;
            main.post(() -> Toast.makeText(context, saved ? "Saved" : "Save failed", Toast.LENGTH_SHORT).show());
        }, "xpopup-save").start();
    }

    private final class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each page is a plain ImageView, so it has no pinch zoom and no drag-down-to-close,
            // unlike XPopup, whose viewer pages are zoomable photo views inside a drag-to-dismiss
            // container.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> dismiss());
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
            if (imageLoader != null) imageLoader.loadImage(index, urls.get(index), (ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }
}
