/*
 * Holds a RecyclerView root together with the message and FAQ question beans, for other code to
 * read through getMessage and getContent. The setters and setVariable store the bean, set a dirty
 * bit under the lock and request a rebind. executeBindings only clears the bits, so the binding
 * itself never updates a view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.desty.chat.BR;
import app.desty.chat.core.bean.RootMessageWithInfo;
import app.desty.chat.core.bean.ShopeeFaqQuestionMessage;

/**
 * Binding of item_message_shopee_faq_question: the list of a marketplace FAQ message (its text, then each
 * question), filled by ShopeeFaqMessageRootView. Dirty bits: 0x1 message, 0x2 content, 0x4 a full rebind;
 * nothing is bound from them here.
 */
public class ItemMessageShopeeFaqQuestionBinding extends ShopeeFaqQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    /**
     * Replaced with 0x4 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMessageShopeeFaqQuestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One tagged view, the RecyclerView, which is also the layout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemMessageShopeeFaqQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
        // Only the tag is cleared; this class sets no adapter or items on the list.
        this.recyclerView.setTag(null);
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
        // Unknown ids return false. Content that is not a ShopeeFaqQuestionMessage is stored as
        // null, so getContent can return null even after a non-null value was passed.
        if (BR.message == variableId) {
            setMessage((RootMessageWithInfo) variable);
        } else if (BR.content == variableId) {
            setContent(variable instanceof ShopeeFaqQuestionMessage ? (ShopeeFaqQuestionMessage) variable : null);
        } else {
            return false;
        }
        return true;
    }

    public void setMessage(@Nullable RootMessageWithInfo value) {
        this.rootMessage = value;
        // Shares the lock with executeBindings, so hasPendingBindings sees the bit as soon as it
        // is set.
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

    public void setContent(@Nullable ShopeeFaqQuestionMessage value) {
        this.faqQuestion = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Nullable
    public ShopeeFaqQuestionMessage getContent() {
        return faqQuestion;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the bits under the lock, so hasPendingBindings reports false after each pass; the
     * beans stay readable through the getters.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
}
