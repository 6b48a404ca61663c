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

import app.desty.chat.core.enum_bean.Platform;
import app.resources2.LayoutIds;
import databinding.PlatformIndicatorBinding;

/**
 * Row of platform filters (all, Shopee, Tokopedia, Lazada, Tiktok, BliBli) of which exactly one is
 * checked. A tap checks the tapped platform; the checked platform is two-way bindable as
 * "checkedPlatform". It starts with All checked.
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

    public PlatformIndicatorView(@NonNull Context context) {
        this(context, null);
    }

    public PlatformIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlatformIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.view_platform_indicator, this, true);
        binding.setIndicator((view, platform) -> {
            if (platform != checkedPlatform) {
                check(platform);
                if (checkedPlatformListener != null) {
                    checkedPlatformListener.onChange();
                }
            }
        });
        check(checkedPlatform);
    }

    private void check(@NonNull Platform platform) {
        checkedPlatform = platform;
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
        view.checkedPlatformListener = listener;
    }
}
