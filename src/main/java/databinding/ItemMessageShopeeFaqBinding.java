/*
 * Puts the FAQ bundle's text into a bold title view. setMessage and setContent, called directly or
 * through setVariable, store their bean in parent-class fields, set a dirty bit under the lock and
 * request a rebind. executeBindings copies and clears the bits, and rewrites the title only when a
 * content change or a full rebind is pending. The message bean is stored and returned but never
 * read while binding.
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
import app.desty.chat.core.bean.RootMessageWithInfo;
import app.desty.chat.core.bean.ShopeeFaqBundleMessage;

/**
 * Binding of item_message_shopee_faq: the title of a marketplace FAQ bundle. Dirty bits: 0x1 message,
 * 0x2 content, 0x4 a full rebind.
 */
public class ItemMessageShopeeFaqBinding extends ShopeeFaqBundleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    /**
     * The constructor's invalidateAll replaces this with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMessageShopeeFaqBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views: the root layout at index 0 and the title at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemMessageShopeeFaqBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (BaseBoldTextView) bindings[1]);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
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
        // Returns false for any id other than message and content. Content that is not a
        // ShopeeFaqBundleMessage becomes null, which clears the title on the next pass.
        if (BR.message == variableId) {
            setMessage((RootMessageWithInfo) variable);
        } else if (BR.content == variableId) {
            setContent(variable instanceof ShopeeFaqBundleMessage ? (ShopeeFaqBundleMessage) variable : null);
        } else {
            return false;
        }
        return true;
    }

    public void setMessage(@Nullable RootMessageWithInfo value) {
        this.mMessage = value;
        // Locked together with executeBindings, so a bit set after its copy is kept for the next
        // pass.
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

    public void setContent(@Nullable ShopeeFaqBundleMessage value) {
        this.mFaqBundle = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Nullable
    public ShopeeFaqBundleMessage getContent() {
        return mFaqBundle;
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
        ShopeeFaqBundleMessage content = mFaqBundle;
        // Mask 0x6 leaves out the message bit. Worked: calling setMessage alone leaves the flags
        // at 0x1, so the pass clears them and the title stays as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(titleView, content != null ? content.getText() : null);
        }
    }
}
