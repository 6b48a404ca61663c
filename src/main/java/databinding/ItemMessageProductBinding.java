/*
 * Shows a product card in a chat row by feeding a message bean and a product bean into an icon and
 * two text views. Callers use setMessage, setContent or setVariable. Each setter records a dirty
 * bit under the object lock and requests a rebind. executeBindings later copies the bits, clears
 * them and updates only the views whose inputs changed. The image load reads both beans, while the
 * title and price read only the product bean.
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
import app.desty.chat.core.bean.ProductMessage;
import app.desty.chat.core.bean.RootMessageWithInfo;

/**
 * Binding of item_message_product: a product sent in the chat (picture, title and price range). Dirty
 * bits: 0x1 message, 0x2 content, 0x4 a full rebind.
 */
public class ItemMessageProductBinding extends ProductMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x4, so a new
     * binding waits only on a full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMessageProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of tagged views in the layout; mapBindings returns them in the index
        // order that the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemMessageProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayoutCompat) bindings[0], (BaseImageView) bindings[1], (BaseBoldTextView) bindings[2], (BaseTextView) bindings[3]);
        // The tags the layout uses to locate views are cleared once the views are mapped.
        this.mContainer.setTag(null);
        this.mIcon.setTag(null);
        this.mTitle.setTag(null);
        this.mContent.setTag(null);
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
        // An unknown id returns false, so the caller can tell the variable is not part of this
        // layout. A message of the wrong type fails the cast, while content of any other type
        // becomes null.
        if (BR.message == variableId) {
            setMessage((RootMessageWithInfo) variable);
        } else if (BR.content == variableId) {
            setContent(variable instanceof ProductMessage ? (ProductMessage) variable : null);
        } else {
            return false;
        }
        return true;
    }

    public void setMessage(@Nullable RootMessageWithInfo value) {
        this.mRootMessage = value;
        synchronized (this) {
            // Bits are ORed under the lock because executeBindings reads and clears them under the
            // same lock. A setter that lands after that copy sets its bit again, and the next pass
            // picks it up.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Nullable
    public RootMessageWithInfo getMessage() {
        return mRootMessage;
    }

    public void setContent(@Nullable ProductMessage value) {
        this.mProductMessage = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Nullable
    public ProductMessage getContent() {
        return mProductMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step means no change is lost between reading and
        // resetting the flags.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RootMessageWithInfo message = mRootMessage;
        // A null message or a null root message gives a null uid, which is still passed on to the
        // image loader.
        String msgUid = message != null && message.getRootMessage() != null ? message.getRootMessage().getMsgUid() : null;
        ProductMessage content = mProductMessage;
        // Mask 0x7 covers message, content and full rebind, because the image call takes the uid
        // from the message and the URL from the product.
        if ((dirtyFlags & 0x7L) != 0) {
            BaseImageView.loadImage(mIcon, msgUid, content != null ? content.getImageUrl() : null, null, null, null, null);
        }
        // A message change (0x1) alone skips this block, since the title and price read only the
        // product.
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(mTitle, content != null ? content.getTitle() : null);
            String price = null;
            // Null content leaves price null, so the price view gets null just as the title does.
            // Worked: min "10" and max "20" give "10 - 20"; max "" or max "10" gives "10".
            if (content != null) {
                // One price when both ends of the range are equal or only one is known.
                price = content.getMaxPrice().isEmpty() || content.getMaxPrice().equals(content.getMinPrice())
                        ? content.getMinPrice() : content.getMinPrice() + " - " + content.getMaxPrice();
            }
            TextBindingAdapter.setText(mContent, price);
        }
    }
}
