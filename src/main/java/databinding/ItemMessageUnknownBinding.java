/*
 * Keeps a message bean and an untyped content object for a row whose only view is a fixed notice.
 * The setters store their value, set a dirty bit under the lock and request a rebind.
 * executeBindings only clears the bits, so the notice is never changed here. Unlike the typed
 * bindings, content of any type is accepted and kept as it is.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.desty.chat.BR;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.RootMessageWithInfo;

/**
 * Binding of item_message_unknown: a fixed notice in place of a message this app cannot show. Dirty bits: 0x1
 * message, 0x2 content, 0x4 a full rebind; nothing shown depends on them.
 */
public class ItemMessageUnknownBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Only its tag is cleared; no code here writes its text.
     */
    @NonNull
    private final BaseTextView mNotice;
    @Nullable
    private RootMessageWithInfo mMessage;
    @Nullable
    private Object mContent;

    /**
     * Replaced with 0x4 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMessageUnknownBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One tagged view: the notice at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemMessageUnknownBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mNotice = (BaseTextView) bindings[0];
        this.mNotice.setTag(null);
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
        // Unknown ids return false. A message of another type fails its cast, but any content
        // object is stored.
        if (BR.message == variableId) {
            setMessage((RootMessageWithInfo) variable);
        } else if (BR.content == variableId) {
            setContent((Object) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setMessage(@Nullable RootMessageWithInfo value) {
        this.mMessage = value;
        // Locked like executeBindings, so hasPendingBindings reads a consistent value.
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

    public void setContent(@Nullable Object value) {
        this.mContent = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Nullable
    public Object getContent() {
        return mContent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the bits so hasPendingBindings turns false after each pass; no view reads the stored
     * fields.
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
