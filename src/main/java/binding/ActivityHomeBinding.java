/*
 * Binds the home layout. mapBindings yields the root ConstraintLayout in slot 0 and the fragment
 * container in slot 1, the latter located through sViewsWithIds. setViewModel sets bit 0x1 under
 * the lock, notifies property listeners and requests a rebind. executeBindings only clears the
 * flags, so a rebind touches no view. hasPendingBindings stays true from construction until that
 * first clear.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.BR;
import app.desty.chat.R;
import app.resources.HomePageViewModel;

/**
 * Binding of activity_home: the home screen's container, into which HomeActivity puts the page
 * fragment. The view model is held for the layout; no view reads an expression from it. Dirty bits:
 * 0x1 view model, 0x2 a full rebind.
 */
public class ActivityHomeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The container is found by its id rather than by a binding tag, so this entry assigns it
        // slot 1. The count of 2 passed to mapBindings must cover that slot.
        sViewsWithIds.put(R.id.fragment_container, 1);
    }

    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final FrameLayout fragmentContainer;

    @Nullable
    private HomePageViewModel mViewModel;
    /**
     * All bits start set, so the binding counts as pending before the constructor's invalidateAll
     * lowers the flags to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.clRoot = (ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        this.fragmentContainer = (FrameLayout) bindings[1];
        setRootTag(root);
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
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if anything other than a HomePageViewModel is
            // passed under viewModel.
            setViewModel((HomePageViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable HomePageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that viewModel changed before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public HomePageViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the same lock the writers use; mViewModel is never read here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
