/*
 * Binds a RecyclerView adapter and a root click listener for a list item laid out in a constraint
 * layout. The adapter and clickListener fields belong to ClickableListItemBinding. The setters
 * here store them, set a dirty bit and request a rebind. executeBindings then applies only the
 * parts whose own bit, or the full-rebind bit, is set. The listener reaches the root view through
 * one reused ClickListenerWrapper.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.BR;

public class RecyclerBinding extends ClickableListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RecyclerView recyclerView;
    private ClickListenerWrapper listenerHolder;

    // bit 0: adapter, bit 1: click listener, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public RecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root constraint layout handed to the superclass,
        // and index 1 is the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.adapter == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
            return true;
        }
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        RecyclerView.Adapter adapter = this.adapter;
        View.OnClickListener clickListener = this.clickListener;
        // Each mask pairs one value's bit with the full-rebind bit 2. After setAdapter alone the
        // flags are 1, giving 5 & 1 = 1 and 6 & 1 = 0, so only the adapter is re-applied.
        long adapterDirty = 5L & dirtyFlags;
        long clickListenerDirty = 6L & dirtyFlags;
        ClickListenerWrapper clickListenerImpl = null;

        if (clickListenerDirty != 0L) {
            // With a null listener clickListenerImpl stays null, and null is what reaches the root
            // view.
            if (clickListener != null) {
                // reuse the listener holder
                ClickListenerWrapper listener = this.listenerHolder;
                // The holder is created on first need and kept in listenerHolder, so later rebinds
                // only swap the delegate inside it.
                if (listener == null) {
                    listener = new ClickListenerWrapper();
                    this.listenerHolder = listener;
                }
                clickListenerImpl = listener.setListener(clickListener);
            }
        }
        if (clickListenerDirty != 0L)
            ViewBindingAdapters.setClickListenerWithWait(this.root, clickListenerImpl, null);
        if (adapterDirty != 0L)
            ViewBindingAdapters.setAdapterWithAutoScroll(this.recyclerView, adapter, false, false);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with bit 2 alone. Both masks in executeBindings include it, so the
            // next pass re-applies both the adapter and the listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    private RecyclerBinding(DataBindingComponent bindingComponent,View root,Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]);
        // this.root is the superclass's root view; its tag is cleared along with the
        // RecyclerView's before setRootTag runs.
        this.root.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Delegating OnClickListener. setListener returns the wrapper itself for a non-null delegate
     * and null otherwise, so the caller can register the result directly.
     */
    public static class ClickListenerWrapper implements View.OnClickListener {
        private View.OnClickListener listener;

        public ClickListenerWrapper setListener(View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the click to the stored delegate; setListener only hands out the wrapper
            // when that delegate is non-null.
            this.listener.onClick(arg0);
        }
    }
}
