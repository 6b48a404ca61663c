/*
 * Fills an order card from two inputs. The message wrapper supplies the root message id that goes
 * to the image loader, and the attached order supplies the picture address and every text. Setters
 * store the value in a base-class field, mark their bit and request a rebind. executeBindings
 * later snapshots and clears the bits and updates only the views whose inputs changed. The picture
 * depends on both inputs and the five texts only on the order, so a new message alone reloads the
 * picture and leaves the texts as they are.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding2.TextBindingAdapter;
import app.desty.chat.BR;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.ChatAttachOrderMessage;
import app.desty.chat.core.bean.RootMessageWithInfo;
import util.DateFormatter;

/**
 * Binding of item_message_attach_order: an order card attached to a message (picture, product, time,
 * amount, status). Dirty bits: 0x1 message, 0x2 content, 0x4 a full rebind.
 */
public class ItemMessageAttachOrderBinding extends ChatAttachOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMessageAttachOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, one for each view passed to the base constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemMessageAttachOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the views in its own parameter order, not in slot order (slot 2
        // goes first). The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0, (BaseImageView) bindings[2], (ConstraintLayout) bindings[0], (BaseTextView) bindings[1], (BaseBoldTextView) bindings[3], (BaseTextView) bindings[4], (BaseBoldTextView) bindings[5], (BaseBoldTextView) bindings[6]);
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.amountText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Runs the first binding even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // A non-null message that is not a RootMessageWithInfo throws ClassCastException. Content
        // of another type is turned into null instead, which blanks the card.
        if (BR.message == variableId) {
            setMessage((RootMessageWithInfo) variable);
        } else if (BR.content == variableId) {
            setContent(variable instanceof ChatAttachOrderMessage ? (ChatAttachOrderMessage) variable : null);
        } else {
            return false;
        }
        return true;
    }

    public void setMessage(@Nullable RootMessageWithInfo value) {
        this.info = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Nullable
    public RootMessageWithInfo getMessage() {
        return info;
    }

    public void setContent(@Nullable ChatAttachOrderMessage value) {
        this.attachOrder = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Nullable
    public ChatAttachOrderMessage getContent() {
        return attachOrder;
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
        RootMessageWithInfo message = info;
        // Null when either the wrapper or its root message is missing; the image loader is still
        // called with it.
        String msgUid = message != null && message.getRootMessage() != null ? message.getRootMessage().getMsgUid() : null;
        ChatAttachOrderMessage content = attachOrder;
        // 0x7 fires on any bit. For example, if only setMessage ran, the flags are 0x1: 0x1 & 0x7
        // is 1, so the picture reloads, while 0x1 & 0x6 is 0, so the texts below stay.
        if ((dirtyFlags & 0x7L) != 0) {
            BaseImageView.loadImage(avatar, msgUid, content != null ? content.getImageUrl() : null, null, null, null, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(titleText, content != null ? content.getOrderId() : null);
            TextBindingAdapter.setText(nameText, content != null ? content.getProductName() : null);
            // A create time of 0 or below gives null text instead of a formatted date, and a null
            // order does the same.
            TextBindingAdapter.setText(timeText, content != null && content.getCreateTime() > 0L
                    ? DateFormatter.formatMillis(content.getCreateTime(), "dd MMM yyyy HH:mm") : null);
            TextBindingAdapter.setText(amountText, content != null ? content.getTotalPrice() : null);
            TextBindingAdapter.setText(statusText, content != null ? content.getOrderStatus() : null);
        }
    }
}
