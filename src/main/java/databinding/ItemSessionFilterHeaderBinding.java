/*
 * Binds the title of one group in the conversation filter. setItem stores the SessionFilterHeader,
 * marks bit 0x1 and requests a rebind. executeBindings takes the bits under the lock and writes
 * getTitleStr() through TextBindingAdapter when the item or full-rebind bit is set. The header is
 * not observed: there are 0 observed fields and onFieldChange is always false. A title changed
 * inside the same header object therefore appears only after setItem is called again.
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
import app.session.SessionFilterHeader;

/**
 * Binding of item_session_filter_header: the title of one group in the conversation filter. Dirty bits:
 * 0x1 item, 0x2 a full rebind.
 */
public class ItemSessionFilterHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final BaseTextView mTitle;
    @Nullable
    private SessionFilterHeader mItem;

    /**
     * Replaced by 0x2 in the constructor's invalidateAll before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSessionFilterHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is bound, the title at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemSessionFilterHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields; nothing registers the header for change
        // callbacks.
        super(bindingComponent, root, 0);
        this.mTitle = (BaseTextView) bindings[0];
        this.mTitle.setTag(null);
        setRootTag(root);
        // Queues a full rebind so the first pass runs and sets the title, null if no header was
        // given.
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
        // An id other than BR.item returns false; a value that is not a SessionFilterHeader fails
        // the cast.
        if (BR.item == variableId) {
            setItem((SessionFilterHeader) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable SessionFilterHeader value) {
        // Reassigning the same header still sets the bit and redraws, which is how edits inside it
        // become visible.
        this.mItem = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public SessionFilterHeader getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under one lock keeps a bit set by a concurrent setItem for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SessionFilterHeader header = mItem;
        // 0x3 covers the item bit and the full-rebind bit, which are the only two this binding
        // sets.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null header writes null text instead of leaving the previous row's title.
            TextBindingAdapter.setText(mTitle, header != null ? header.getTitleStr() : null);
        }
    }
}
