/*
 * Puts a text message's linked content into a single text view and makes its links respond to
 * taps. The setters store their bean, set a dirty bit under the lock and request a rebind.
 * executeBindings copies and clears the bits, rewrites the text on a content change or full
 * rebind, and attaches the link movement method only on a full rebind. The message bean is stored
 * and returned but never read while binding.
 */
package databinding;

import android.text.method.LinkMovementMethod;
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
import app.desty.chat.core.bean.TextMessage;

/**
 * Binding of item_message_text: a text message's body, with its links clickable. Dirty bits: 0x1
 * message, 0x2 content, 0x4 a full rebind.
 */
public class ItemMessageTextBinding extends TextMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The constructor's invalidateAll replaces this with 0x4, which also makes the first pass
     * install the movement method.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMessageTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One tagged view: the text view at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemMessageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Unknown ids return false, and a message of the wrong type fails the cast.
        if (BR.message == variableId) {
            setMessage((RootMessageWithInfo) variable);
        } else if (BR.content == variableId) {
            // The root view passes whatever content bean the message parsed to; only text is shown.
            setContent(variable instanceof TextMessage ? (TextMessage) variable : null);
        } else {
            return false;
        }
        return true;
    }

    public void setMessage(@Nullable RootMessageWithInfo message) {
        this.rootMessage = message;
        // Uses the same lock as executeBindings, so a change made after its copy is kept for the
        // next pass.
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

    public void setContent(@Nullable TextMessage content) {
        this.textMessage = content;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Nullable
    public TextMessage getContent() {
        return textMessage;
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
        TextMessage content = textMessage;
        if ((dirtyFlags & 0x6L) != 0) {
            // Null content sets null text, which clears the view when a non-text bean was passed.
            TextBindingAdapter.setText(textView, content != null ? content.getContentWithHyperLink() : null);
        }
        // Only bit 0x4 reaches this block. A content change alone (0x2) keeps the movement method
        // set earlier, and any later invalidateAll sets it again.
        if ((dirtyFlags & 0x4L) != 0) {
            BaseTextView.bindMovementMethod(textView, LinkMovementMethod.getInstance());
        }
    }
}
