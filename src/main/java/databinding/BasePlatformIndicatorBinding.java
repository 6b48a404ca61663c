package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.NetworkStatusView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.message.widget.PlatformIndicatorView;
import messagehome.MessageHomeFragment;
import messagehome.MessageHomeViewModel;

/**
 * Base binding of fragment_message_home: the message home header (avatar, user name, search and
 * refresh), the platform tabs, the permission note card, the empty state and the container the
 * platform's session list goes into. Holds the view model and the click proxy.
 */
public abstract class BasePlatformIndicatorBinding extends ViewDataBinding {

    @NonNull
    public final Barrier bTopStatus;
    @NonNull
    public final ConstraintLayout clUser;
    /** fragment_container: the selected platform's session list. */
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final BaseImageView igWelcome;
    @NonNull
    public final BaseImageView ivPermissionIcon;
    /** The search button. */
    @NonNull
    public final ImageFilterView filterImage;
    /** The refresh button. */
    @NonNull
    public final BaseImageView iconImage;
    @NonNull
    public final NetworkStatusView nsvNetStatus;
    @NonNull
    public final BaseTextView tvContent;
    /** The permission note's action text; its click opens the user info popup. */
    @NonNull
    public final BaseTextView timeText;
    /** The permission note's content. */
    @NonNull
    public final BaseTextView contentText;
    /** The empty state's text. */
    @NonNull
    public final BaseTextView tipText;
    /** The unread count. */
    @NonNull
    public final BaseTextView countText;
    @NonNull
    public final PlatformIndicatorView platformIndicator;

    @Bindable
    protected MessageHomeViewModel messageInfo;
    @Bindable
    protected MessageHomeFragment.ClickProxy handler;

    protected BasePlatformIndicatorBinding(Object bindingComponent, View root, int localFieldCount,
            Barrier bTopStatus, ConstraintLayout clUser, FrameLayout frame, BaseImageView igWelcome,
            BaseImageView ivPermissionIcon, ImageFilterView filterImage, BaseImageView iconImage,
            NetworkStatusView nsvNetStatus, BaseTextView tvContent, BaseTextView timeText,
            BaseTextView contentText, BaseTextView tipText, BaseTextView countText,
            PlatformIndicatorView platformIndicator) {
        super(bindingComponent, root, localFieldCount);
        this.bTopStatus = bTopStatus;
        this.clUser = clUser;
        this.frame = frame;
        this.igWelcome = igWelcome;
        this.ivPermissionIcon = ivPermissionIcon;
        this.filterImage = filterImage;
        this.iconImage = iconImage;
        this.nsvNetStatus = nsvNetStatus;
        this.tvContent = tvContent;
        this.timeText = timeText;
        this.contentText = contentText;
        this.tipText = tipText;
        this.countText = countText;
        this.platformIndicator = platformIndicator;
    }

    public abstract void setViewModel(@Nullable MessageHomeViewModel viewModel);

    @Nullable
    public MessageHomeViewModel getViewModel() {
        return messageInfo;
    }

    public abstract void setHandler(@Nullable MessageHomeFragment.ClickProxy handler);

    @Nullable
    public MessageHomeFragment.ClickProxy getHandler() {
        return handler;
    }
}
