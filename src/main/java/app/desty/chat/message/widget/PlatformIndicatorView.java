/*
 * Keeps a single platform checked across six item views and syncs that choice with data binding in
 * both directions. A tap goes through the click callback set on the binding, which calls check and
 * then the inverse-binding listener, but only when the platform changed. A value pushed by the
 * binding goes through setCheckedPlatform and calls check without the listener. checkedPlatform is
 * the state both paths share. While the view is attached, two database LiveData streams show or
 * hide the five store items and set the count on every item.
 */
package app.desty.chat.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.desty.chat.core.database.MessageDatabase;

import app.desty.chat.core.enum_bean.Platform;
import app.resources2.LayoutIds;
import databinding.PlatformIndicatorBinding;

/**
 * Row of platform filters (all, Shopee, Tokopedia, Lazada, Tiktok, BliBli) of which exactly one is
 * checked. A tap checks the tapped platform; the checked platform is two-way bindable as
 * "checkedPlatform". It starts with All checked. While attached it shows All and the platforms that have a
 * store in the database, each with its unread count.
 */
public class PlatformIndicatorView extends FrameLayout {

    /**
     * Told which platform item was tapped.
     */
    public interface PlatformSelectListener {
        void onPlatformClick(View view, Platform platform);
    }

    private final PlatformIndicatorBinding binding;

    @NonNull
    private Platform checkedPlatform = Platform.All;

    @Nullable
    private InverseBindingListener checkedPlatformListener;

    /**
     * All is not in this list, so showPlatforms never hides it and its count is the sum of these
     * five.
     */
    private static final List<Platform> PLATFORMS = Arrays.asList(
            Platform.Shopee, Platform.Tokopedia, Platform.Lazada, Platform.Tiktok, Platform.BliBli);

    @Nullable
    private LiveData<List<Integer>> platformsLive;

    @Nullable
    private LiveData<Map<Integer, Integer>> unreadLive;

    /**
     * The observers are held in fields so onDetachedFromWindow can pass the same instances to
     * removeObserver. A fresh method reference there would be a different object, and the original
     * observer would stay registered.
     */
    private final Observer<List<Integer>> platformsObserver = this::showPlatforms;

    private final Observer<Map<Integer, Integer>> unreadObserver = this::showUnreadCounts;

    private void showPlatforms(@Nullable List<Integer> apiTypes) {
        for (Platform p : PLATFORMS) {
            // A null list hides all five items. Example: a list holding only Shopee's api type
            // shows only the Shopee item, plus All, which this loop never touches.
            itemView(p).setVisibility(apiTypes != null && apiTypes.contains(p.getApiType()) ? VISIBLE : GONE);
        }
    }

    private void showUnreadCounts(@Nullable Map<Integer, Integer> counts) {
        int all = 0;
        for (Platform p : PLATFORMS) {
            // A platform missing from the map gets a null count on its item and adds 0 to the
            // total, and counts under keys outside the five platforms are not summed. Example:
            // Shopee 3 and Lazada 2 give the All item a count of 5.
            Integer n = counts == null ? null : counts.get(p.getApiType());
            all += n == null ? 0 : n;
            itemView(p).runWithBinding(b -> { b.setVariable(app.desty.chat.BR.count, n); return null; });
        }
        // The lambda can only capture an effectively final local, and all is reassigned in the
        // loop, so total holds a copy.
        final int total = all;
        binding.allView.runWithBinding(b -> { b.setVariable(app.desty.chat.BR.count, total); return null; });
    }

    public PlatformIndicatorView(@NonNull Context context) {
        this(context, null);
    }

    public PlatformIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlatformIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.view_platform_indicator, this, true);
        // A tap on the platform that is already checked does nothing, so the listener fires only
        // on a real change.
        binding.setIndicator((view, platform) -> {
            if (platform != checkedPlatform) {
                check(platform);
                if (checkedPlatformListener != null) {
                    checkedPlatformListener.onChange();
                }
            }
        });
        // Applies the starting All state to the items. No listener can be set yet, so no change is
        // reported.
        check(checkedPlatform);
    }

    private PlatformItemView itemView(Platform platform) {
        switch (platform) {
            case Shopee: return binding.shopeeView;
            case Tokopedia: return binding.tokopediaView;
            case Lazada: return binding.lazadaView;
            case Tiktok: return binding.tiktokView;
            case BliBli: return binding.bliBliView;
            // All, and any Platform value outside the five, maps to the All item.
            default: return binding.allView;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The layout preview gets no database streams, so its items keep their inflated visibility
        // and counts.
        if (isInEditMode()) return;
        MessageDatabase db = MessageDatabase.instance();
        List<Integer> apiTypes = new java.util.ArrayList<>();
        for (Platform p : PLATFORMS) apiTypes.add(p.getApiType());
        // Only the five api types are queried, so a store of another platform cannot make an item
        // visible. observeForever keeps both streams live without a lifecycle owner, which is why
        // detaching must remove both observers.
        platformsLive = db.getMessageDao().getShopPlatformsLive(apiTypes);
        platformsLive.observeForever(platformsObserver);
        unreadLive = db.getMessageDao().getPlatformUnreadCountsLive();
        unreadLive.observeForever(unreadObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The null checks cover a detach with no streams, as in edit mode. A later reattach
        // fetches fresh streams.
        if (platformsLive != null) platformsLive.removeObserver(platformsObserver);
        if (unreadLive != null) unreadLive.removeObserver(unreadObserver);
        super.onDetachedFromWindow();
    }

    private void check(@NonNull Platform platform) {
        checkedPlatform = platform;
        for (Platform p : Platform.values()) {
            // Limits the loop to the six existing items, because itemView would map any other
            // value to the All item and reset its flag.
            if (p == Platform.All || PLATFORMS.contains(p)) {
                // Sets each item's flag variable, while the setChecked calls below set each item's
                // checked state directly; every check updates both.
                itemView(p).runWithBinding(b -> { b.setVariable(app.desty.chat.BR.flag, p == platform); return null; });
            }
        }
        binding.allView.setChecked(platform == Platform.All);
        binding.shopeeView.setChecked(platform == Platform.Shopee);
        binding.tokopediaView.setChecked(platform == Platform.Tokopedia);
        binding.lazadaView.setChecked(platform == Platform.Lazada);
        binding.tiktokView.setChecked(platform == Platform.Tiktok);
        binding.bliBliView.setChecked(platform == Platform.BliBli);
    }

    /**
     * Checks the platform without telling the change listener (the value came from the binding). A
     * null platform checks All.
     */
    @BindingAdapter("checkedPlatform")
    public static void setCheckedPlatform(PlatformIndicatorView view, @Nullable Platform platform) {
        Platform target = platform == null ? Platform.All : platform;
        // This guard also ends the two-way round trip. After a tap, the binding reads the new
        // value through getCheckedPlatform and pushes it back here, where it already equals
        // checkedPlatform.
        if (target != view.checkedPlatform) {
            view.check(target);
        }
    }

    @InverseBindingAdapter(attribute = "checkedPlatform", event = "checkedPlatformAttrChanged")
    public static Platform getCheckedPlatform(PlatformIndicatorView view) {
        return view.checkedPlatform;
    }

    /**
     * Listener told each time a tap checks another platform.
     */
    @BindingAdapter("checkedPlatformAttrChanged")
    public static void setCheckedPlatformAttrListener(PlatformIndicatorView view,
                                                      @Nullable InverseBindingListener listener) {
        // Replaces any earlier listener. With a null listener, taps still check platforms but no
        // change is reported.
        view.checkedPlatformListener = listener;
    }
}
