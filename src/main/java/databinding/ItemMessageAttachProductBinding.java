/*
 * Fills a product card with a picture, a name and a price. The message wrapper and the product
 * content arrive through setMessage and setContent, or through the generic setVariable. Each
 * setter marks its own dirty bit and requests a rebind. executeBindings, run later by the
 * framework, takes and clears the bits under the lock before it updates views. The picture uses
 * both the message id and the product's image address, so either change reloads it; the name and
 * the price read only the product.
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
import app.desty.chat.core.bean.ChatAttachProductMessage;
import app.desty.chat.core.bean.RootMessageWithInfo;

/**
 * Binding of item_message_attach_product: a product card attached to a message (picture, name, price).
 * Dirty bits: 0x1 message, 0x2 content, 0x4 a full rebind.
 */
public class ItemMessageAttachProductBinding extends ChatAttachProductMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMessageAttachProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns four views, which the private constructor passes on to the base
        // class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemMessageAttachProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayoutCompat) bindings[0], (BaseImageView) bindings[1], (BaseBoldTextView) bindings[2], (BaseTextView) bindings[3]);
        this.container.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass binds every view.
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
            // Content of any other type becomes null, so the card shows no name or price rather
            // than failing. A message of the wrong type throws ClassCastException.
            setContent(variable instanceof ChatAttachProductMessage ? (ChatAttachProductMessage) variable : null);
        } else {
            return false;
        }
        return true;
    }

    public void setMessage(@Nullable RootMessageWithInfo value) {
        this.mMessage = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Nullable
    public RootMessageWithInfo getMessage() {
        return mMessage;
    }

    public void setContent(@Nullable ChatAttachProductMessage value) {
        this.mProductMessage = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Nullable
    public ChatAttachProductMessage getContent() {
        return mProductMessage;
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
            // Zeroing inside the lock keeps a setter that runs mid-bind from being lost: it sets
            // its bit again and schedules another pass.
            mDirtyFlags = 0;
        }
        RootMessageWithInfo message = mMessage;
        // A missing wrapper or root message gives a null id.
        String msgUid = message != null && message.getRootMessage() != null ? message.getRootMessage().getMsgUid() : null;
        ChatAttachProductMessage content = mProductMessage;
        if ((dirtyFlags & 0x7L) != 0) {
            BaseImageView.loadImage(imageView, msgUid, content != null ? content.getImageUrl() : null, null, null, null, null);
        }
        // Only content (0x2) or a full rebind (0x4) reach here. For example, flags of 0x1 give 0x1
        // & 0x6 = 0, so the texts are left as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(titleView, content != null ? content.getName() : null);
            TextBindingAdapter.setText(priceView, content != null ? content.getPrice() : null);
        }
    }
}
