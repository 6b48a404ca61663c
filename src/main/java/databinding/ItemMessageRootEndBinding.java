/*
 * Loads the sender's avatar into a single image view from a RootMessageWithInfo. setMessageInfo,
 * or setVariable with BR.item, stores the bean, sets bit 0x1 and requests a rebind.
 * executeBindings later copies and clears the bits, then reloads the avatar when the item bit or
 * the full-rebind bit is set. The avatar view belongs to the parent class; the root FrameLayout is
 * held here only so its tag can be cleared.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.desty.chat.BR;
import app.desty.chat.common.widget.ImageOptions;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.core.bean.RootMessageWithInfo;

/**
 * Binding of item_message_root_end: the avatar at the end side of a message row (the counterpart of
 * item_message_root_start), loaded with the buyer's or the seller's avatar options. Dirty bits: 0x1 item,
 * 0x2 a full rebind.
 */
public class ItemMessageRootEndBinding extends MessageAvatarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mRoot;

    /**
     * Overwritten with 0x2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMessageRootEndBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views: the root frame at index 0 and the avatar at index 1, which is handed
        // to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemMessageRootEndBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (BaseImageView) bindings[1]);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Only BR.item is accepted and any other id returns false. A value that is not a
        // RootMessageWithInfo fails the cast.
        if (BR.item == variableId) {
            setMessageInfo((RootMessageWithInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setMessageInfo(@Nullable RootMessageWithInfo value) {
        this.messageInfo = value;
        // Uses the same lock as executeBindings, so a bit set after its copy survives for the next
        // pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public RootMessageWithInfo getMessageInfo() {
        return messageInfo;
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
        RootMessageWithInfo info = messageInfo;
        if ((dirtyFlags & 0x3L) != 0) {
            // Missing info or a missing root message counts as not a buyer. Worked: info is
            // present but getRootMessage() is null, so buyer is false and getAvatarOptions(false)
            // is used with whatever getShowAvatarUrl returns.
            boolean buyer = info != null && info.getRootMessage() != null && info.getRootMessage().isBuyer();
            BaseImageView.loadImage(avatar, null, info != null ? info.getShowAvatarUrl() : null, null,
                    ImageOptions.INSTANCE.getAvatarOptions(buyer), null, null);
        }
    }
}
