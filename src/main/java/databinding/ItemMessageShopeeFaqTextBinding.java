/*
 * Shows a FAQ answer's text in one text view that is also the layout root. The message and content
 * setters, called directly or through setVariable, store their bean, set a dirty bit under the
 * lock and request a rebind. executeBindings copies and clears the bits, and rewrites the text
 * when a content change or a full rebind is pending. The message bean is kept for its getter but
 * never read while binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding2.TextBindingAdapter;
import app.desty.chat.BR;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.RootMessageWithInfo;
import app.desty.chat.core.bean.ShopeeFaqTextMessage;

/**
 * Binding of item_message_shopee_faq_text: the text of a marketplace FAQ answer. Dirty bits: 0x1 message,
 * 0x2 content, 0x4 a full rebind.
 */
public class ItemMessageShopeeFaqTextBinding extends ShopeeFaqMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    /**
     * invalidateAll in the constructor replaces this with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMessageShopeeFaqTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One tagged view: the text view at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemMessageShopeeFaqTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (BaseTextView) bindings[0]);
        this.textView.setTag(null);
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
        // Unknown ids return false. A content object of another type is stored as null, which
        // empties the text on the next pass.
        if (BR.message == variableId) {
            setMessage((RootMessageWithInfo) variable);
        } else if (BR.content == variableId) {
            setContent(variable instanceof ShopeeFaqTextMessage ? (ShopeeFaqTextMessage) variable : null);
        } else {
            return false;
        }
        return true;
    }

    public void setMessage(@Nullable RootMessageWithInfo value) {
        this.rootMessage = value;
        // Runs under the same lock as executeBindings, so a bit set after its copy is picked up on
        // the next pass.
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

    public void setContent(@Nullable ShopeeFaqTextMessage value) {
        this.faqMessage = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Nullable
    public ShopeeFaqTextMessage getContent() {
        return faqMessage;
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
        ShopeeFaqTextMessage content = faqMessage;
        // Message changes (bit 0x1) are left out of the mask. Worked: after both setters the flags
        // are 0x3, and 0x3 & 0x6 = 0x2, so the text is rewritten once.
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(textView, content != null ? content.getText() : null);
        }
    }
}
