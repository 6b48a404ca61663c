/*
 * Binds an order message card with a picture, a title, and one line that joins status and price.
 * The message and content setters each set a dirty bit and schedule a rebind. executeBindings
 * later takes and clears the bits together and chooses which views to touch. The picture needs the
 * message id and the order's image address, so any change reloads it, while both texts depend only
 * on the order.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding2.TextBindingAdapter;
import app.desty.chat.BR;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.OrderMessage;
import app.desty.chat.core.bean.RootMessageWithInfo;

/**
 * Binding of item_message_order: an order sent in the chat (picture, title, status and price). Dirty
 * bits: 0x1 message, 0x2 content, 0x4 a full rebind.
 */
public class ItemMessageOrderBinding extends OrderMessageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMessageOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, one for each view passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemMessageOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base-class parameter order differs from slot order (slot 1 is passed first). The 0
        // means there are no observable fields.
        super(bindingComponent, root, 0, (BaseImageView) bindings[1], (LinearLayoutCompat) bindings[0], (BaseBoldTextView) bindings[2], (BaseTextView) bindings[3]);
        this.messageLayout.setTag(null);
        this.imageView.setTag(null);
        this.nameText.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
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
        if (BR.message == variableId) {
            setMessage((RootMessageWithInfo) variable);
        } else if (BR.content == variableId) {
            // Content of the wrong type binds as null, so there is no image address and no text.
            setContent(variable instanceof OrderMessage ? (OrderMessage) variable : null);
        } else {
            return false;
        }
        return true;
    }

    public void setMessage(@Nullable RootMessageWithInfo value) {
        this.rootMessage = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Nullable
    public RootMessageWithInfo getMessage() {
        return rootMessage;
    }

    public void setContent(@Nullable OrderMessage value) {
        this.orderMessage = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Nullable
    public OrderMessage getContent() {
        return orderMessage;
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
            // Clearing here under the lock keeps a racing setter's bit set for a later pass.
            mDirtyFlags = 0;
        }
        RootMessageWithInfo message = rootMessage;
        // Null when the wrapper or its root message is absent.
        String msgUid = message != null && message.getRootMessage() != null ? message.getRootMessage().getMsgUid() : null;
        OrderMessage content = orderMessage;
        if ((dirtyFlags & 0x7L) != 0) {
            BaseImageView.loadImage(imageView, msgUid, content != null ? content.getImageUrl() : null, null, null, null, null);
        }
        // Example: flags of 0x1 skip this block, because 0x1 & 0x6 is 0; only the picture above
        // was reloaded.
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(nameText, content != null ? content.getTitle() : null);
            // Joined with two spaces: a status of "Paid" and a price of "100" give "Paid  100". A
            // null order gives null text.
            TextBindingAdapter.setText(contentText, content != null ? content.getOrderStatus() + "  " + content.getPrice() : null);
        }
    }
}
