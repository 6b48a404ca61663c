/*
 * Binds a SearchViewModel to the search screen. The trimmed search key decides whether the tips
 * group or the results state layout shows, the empty config drives the state layout, and the
 * filter state's adapter fills the list. Local fields 0, 1 and 2 are emptyConfig, filterState and
 * searchKey, which onFieldChange maps to 0x4, 0x8 and 0x10. executeBindings re-reads only the
 * parts whose mask includes a pending bit.
 */
package databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.util.BindingAdapters;
import app.chat.util.LayoutState;
import app.desty.chat.BR;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.session.SessionMessageAdapter;
import com.drake.statelayout.StateLayout;
import messagesearch.SearchViewModel;

/**
 * Binding of fragment_buyer_search: while the search key is blank, the tips (iv_tips, tv_tips); otherwise
 * the matching conversations in a state layout. searchKey, emptyConfig and filterState are observed.
 * Dirty bits: 0x1 vm, 0x2 a full rebind, 0x4 emptyConfig, 0x8 filterState, 0x10 searchKey.
 */
public class FragmentBuyerSearchBinding extends MessageListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These two views carry no binding expressions. They are found by id and placed at indices
        // 4 and 5 of the bindings array, then handed to the base class.
        sViewsWithIds.put(app.desty.chat.R.id.iv_tips, 4);
        sViewsWithIds.put(app.desty.chat.R.id.tv_tips, 5);
    }

    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final Group mContentGroup;
    @NonNull
    private final StateLayout mStateLayout;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentBuyerSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, content group, state layout, list, tip icon and tip text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentBuyerSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved for the three observed values. The base class receives
        // the tip icon, the list and the tip text.
        super(bindingComponent, root, 3, (BaseImageView) bindings[4], (RecyclerView) bindings[3], (BaseTextView) bindings[5]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mContentGroup = (Group) bindings[1];
        this.mStateLayout = (StateLayout) bindings[2];
        this.mRoot.setTag(null);
        this.mContentGroup.setTag(null);
        this.mStateLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 lies inside each mask below (0x13, 0x7, 0x2, 0xb), so all four blocks run.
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
        if (BR.vm == variableId) {
            setVm((SearchViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setVm(@Nullable SearchViewModel value) {
        this.viewModel = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public SearchViewModel getVm() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, when the search key emits, slot 2 maps to 0x10, and only the 0x13 block
        // reruns. An unknown slot maps to 0 and is reported as no change.
        long bit = localFieldId == 0 ? 0x4L : localFieldId == 1 ? 0x8L : localFieldId == 2 ? 0x10L : 0L;
        if (bit == 0L) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel vm = viewModel;
        if ((dirtyFlags & 0x13L) != 0) {
            MutableLiveData<String> searchKey = vm != null ? vm.getSearchKey() : null;
            updateLiveDataRegistration(2, searchKey);
            String key = searchKey != null ? searchKey.getValue() : null;
            // A null key and a key of only spaces both count as empty. For example, "  " trims to
            // "", so the tips group shows and the results hide, while "ab" shows the results.
            boolean keyEmpty = TextUtils.isEmpty(key != null ? key.trim() : null);
            ViewBindingAdapters.setVisible(mContentGroup, keyEmpty);
            ViewBindingAdapters.setVisible(mStateLayout, !keyEmpty);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            LayoutState layoutState = vm != null ? vm.getEmptyConfig() : null;
            updateRegistration(0, layoutState);
            if (layoutState != null) {
                BindingAdapters.setStateLayoutState(mStateLayout, layoutState);
            }
        }
        // Runs only on a full rebind, so the list is set up once after construction or
        // invalidateAll, not on every view model change.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapters.initRecyclerView(recyclerView, false);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            MediatorLiveData<SessionMessageAdapter> filterState = vm != null ? vm.getFilterState() : null;
            updateLiveDataRegistration(1, filterState);
            // Hands the filter state's current adapter, or null when there is no view model or
            // value, to the shared adapter binder.
            ViewBindingAdapters.bindAdapter(recyclerView, filterState != null ? filterState.getValue() : null, false, false);
        }
    }
}
