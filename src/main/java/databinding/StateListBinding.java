/*
 * Feeds a RecyclerView the adapter held in a view model's LiveData and swaps it whenever that
 * LiveData or the view model changes. setViewModel records bit 0x1, notifies observers of the
 * viewModel property and asks for a rebind. Changes of the observed LiveData arrive in
 * onFieldChange as slot 0 and set bit 0x4. executeBindings takes and clears the bits under the
 * lock, re-registers the LiveData and applies its current value.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.session.SessionListViewModel;
import app.desty.chat.BR;
import app.session.ShopListAdapter;

/**
 * Binding of fragment_iframe_integrate: the list of stores whose chats open in an embedded page; its
 * adapter is the view model's state (observed). Dirty bits: 0x1 viewModel, 0x2 a full rebind, 0x4 state.
 */
public class StateListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RecyclerView mList;
    @Nullable
    private SessionListViewModel mViewModel;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public StateListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private StateListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the state LiveData.
        super(bindingComponent, root, 1);
        this.mList = (RecyclerView) bindings[0];
        this.mList.setTag(null);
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
        // Only BR.viewModel is taken; other ids return false so the caller knows the variable does
        // not belong here.
        if (BR.viewModel == variableId) {
            setViewModel((SessionListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable SessionListViewModel value) {
        this.mViewModel = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SessionListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SessionListViewModel viewModel = mViewModel;
        // Mask 0x7 covers every bit, so any pending change re-reads the adapter. A null view model
        // or null state gives a null adapter, which detaches the list's current one.
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<ShopListAdapter> state = viewModel != null ? viewModel.getState() : null;
            updateLiveDataRegistration(0, state);
            ShopListAdapter adapter = state != null ? state.getValue() : null;
            // Compares by identity and skips setAdapter when the same adapter comes back, since
            // setting it again makes the RecyclerView drop and recreate its item views.
            if (mList.getAdapter() != adapter) {
                mList.setAdapter(adapter);
            }
        }
    }
}
