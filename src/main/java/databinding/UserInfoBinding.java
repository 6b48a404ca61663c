/*
 * Base binding for a user info panel. It holds a bindable UserInfo, a nickname string and a
 * UserInfoActions listener. It exposes avatar, badge and cover images, the root layout, left and
 * right linear layouts, a bold name view and a subscription level view. The three setters are
 * abstract, so subclasses store the values and apply them to the views; the getters only return
 * the stored fields.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.message.widget.SubscriptionLevelView;
import app.desty.chat.message.widget.UserInfoDialog;
import bean.UserInfo;

public abstract class UserInfoBinding extends ViewDataBinding {

    @Bindable
    protected UserInfo user;
    @Bindable
    protected String nickname;
    /**
     * Read back by getDialog; the accessor names differ from the field name.
     */
    @Bindable
    protected UserInfoDialog.UserInfoActions dialogListener;
    @NonNull
    public final BaseImageView avatarView, badgeView, coverView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayoutCompat leftLayout, rightLayout;
    @NonNull
    public final BaseBoldTextView nameView;
    @NonNull
    public final SubscriptionLevelView subscriptionView;

    /**
     * Views are assigned in the order received. The three image views and the two linear layouts
     * each arrive as arguments of the same type, so argument order alone decides which field each
     * view lands in.
     */
    protected UserInfoBinding(Object bindingComponent, View root, int localFieldCount, BaseImageView avatarView,
                              BaseImageView badgeView, BaseImageView coverView, ConstraintLayout rootLayout,
                              LinearLayoutCompat leftLayout, LinearLayoutCompat rightLayout, BaseBoldTextView nameView,
                              SubscriptionLevelView subscriptionView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.coverView = coverView;
        this.rootLayout = rootLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.nameView = nameView;
        this.subscriptionView = subscriptionView;
    }

    public abstract void setUser(@Nullable UserInfo user);

    public abstract void setNickname(@Nullable String nickname);

    public abstract void setDialog(@Nullable UserInfoDialog.UserInfoActions dialog);

    @Nullable
    public UserInfo getUser() {
        return user;
    }

    @Nullable
    public String getNickname() {
        return nickname;
    }

    @Nullable
    public UserInfoDialog.UserInfoActions getDialog() {
        return dialogListener;
    }
}
