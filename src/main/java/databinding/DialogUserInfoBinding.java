/*
 * Fills a user info dialog from three values that the dialog sets directly: the user, the nickname
 * text and the actions listener. Each setter stores its value in the base class field, sets its
 * bit and requests a rebind. executeBindings takes and clears the bits, then refreshes the name
 * and level, the version text or the two click targets. Nothing is observed, so a change inside a
 * UserInfo object shows only after setUser is called again.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextBindingAdapter;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.message.widget.SubscriptionLevelView;
import app.desty.chat.message.widget.UserInfoDialog;
import bean.UserInfo;

/**
 * Binding of dialog_user_info: the signed-in user's name and subscription level, the version
 * line (nickname), with the channel management (left) and log-out (right) actions. The dialog sets
 * its values through the setters; the layout declares no BR variables. Dirty bits: 0x1 user, 0x2
 * nickname, 0x4 actions, 0x8 a full rebind.
 */
public class DialogUserInfoBinding extends UserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final BaseTextView mboundView8;
    private OnClickListenerImpl mChannelClick;
    private OnClickListenerImpl mLogoutClick;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogUserInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects nine views. Index 0 is the root, 1 to 3 are images, 4 and 5 the
        // left and right action layouts, 6 the name, 7 the subscription level and 8 the version
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogUserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which is why onFieldChange
        // never reports a change.
        super(bindingComponent, root, 0, (BaseImageView) bindings[1], (BaseImageView) bindings[2],
                (BaseImageView) bindings[3], (ConstraintLayout) bindings[0], (LinearLayoutCompat) bindings[4],
                (LinearLayoutCompat) bindings[5], (BaseBoldTextView) bindings[6], (SubscriptionLevelView) bindings[7]);
        this.mboundView8 = (BaseTextView) bindings[8];
        // Clears the mapping tag on all nine views, the root included.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is inside each mask used in executeBindings (0x9, 0xa, 0xc), so a full
            // rebind refreshes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // All values come in through the typed setters, so no variable id is accepted here.
        return false;
    }

    @Override
    public void setUser(@Nullable UserInfo user) {
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setDialog(@Nullable UserInfoDialog.UserInfoActions dialog) {
        this.dialogListener = dialog;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserInfo user = this.user;
        UserInfoDialog.UserInfoActions actions = this.dialogListener;
        // Runs on a new user or a full rebind. A null user gives a null name and a null
        // subscription to the level view.
        if ((dirtyFlags & 0x9L) != 0) {
            TextBindingAdapter.setText(nameView, user != null ? user.getName() : null);
            SubscriptionLevelView.bind(subscriptionView, user != null ? user.getSubscriptionInfo() : null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextBindingAdapter.setText(mboundView8, this.nickname);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Both listeners are created together on the first pass, so checking one is enough.
            // After that they are reused and only their target changes.
            if (mChannelClick == null) {
                mChannelClick = new OnClickListenerImpl(false);
                mLogoutClick = new OnClickListenerImpl(true);
            }
            // setValue returns null when actions is null. In that case the layouts get no listener
            // at all, rather than one that would call into a null target.
            ViewBindingAdapters.setOnClick(leftLayout, mChannelClick.setValue(actions), null);
            ViewBindingAdapters.setOnClick(rightLayout, mLogoutClick.setValue(actions), null);
        }
    }

    /** Forwards a click to the dialog's channel management or log-out action. */
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * True sends clicks to onLogoutClick, false to onChannelManagementClick.
         */
        private final boolean logout;
        private UserInfoDialog.UserInfoActions value;

        OnClickListenerImpl(boolean logout) {
            this.logout = logout;
        }

        public OnClickListenerImpl setValue(UserInfoDialog.UserInfoActions value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The target is read at click time, so the latest actions passed to setDialog take
            // effect without new listener objects.
            if (logout) {
                value.onLogoutClick(view);
            } else {
                value.onChannelManagementClick(view);
            }
        }
    }
}
