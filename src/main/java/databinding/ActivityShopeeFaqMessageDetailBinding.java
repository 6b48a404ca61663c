/*
 * Connects a MessageHistoryViewModel to a state layout and the list inside it. Setting the view
 * model, or a change in either observed value, sets a dirty bit and asks for a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * mask matches. Local field 0 watches the empty-state config and field 1 the live holder of the
 * adapter, so those slots must match the indices passed to updateRegistration and
 * updateLiveDataRegistration.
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
import app.chat.history.MessageHistoryViewModel;
import app.chat.util.BindingAdapters;
import app.chat.util.LayoutState;
import app.desty.chat.BR;
import app.session.MessageListAdapter2;
import com.drake.statelayout.StateLayout;

/**
 * Binding of activity_shopee_faq_message_detail: the history around a marketplace FAQ message, a list in a
 * state layout; the layout state (emptyConfig) and the list's adapter (messageState) are observed, and a
 * retry reloads through stateCallback. Dirty bits: 0x1 viewModel, 0x2 a full rebind, 0x4 emptyConfig,
 * 0x8 messageState.
 */
public class ActivityShopeeFaqMessageDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final StateLayout mState;
    @NonNull
    private final RecyclerView mList;
    @Nullable
    private MessageHistoryViewModel mViewModel;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityShopeeFaqMessageDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's two bound views into an array, with index 0 the state
        // layout and index 1 the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityShopeeFaqMessageDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves the two observation slots used by onFieldChange and
        // executeBindings.
        super(bindingComponent, root, 2);
        this.mState = (StateLayout) bindings[0];
        this.mList = (RecyclerView) bindings[1];
        // Removes the tags data binding put on the views to find them, now that they are mapped.
        this.mState.setTag(null);
        this.mList.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit, so the first pass binds
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is inside every mask in executeBindings (0x3, 0x7, 0xb), so each block runs
            // on the next pass.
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
            setViewModel((MessageHistoryViewModel) variable);
        } else {
            // Returning false tells the caller that this layout has no variable with that id.
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable MessageHistoryViewModel value) {
        this.mViewModel = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public MessageHistoryViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the LayoutState registered with updateRegistration, and slot 1 is the adapter
        // live data; any other slot is not handled here.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (localFieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change that arrives during
            // binding sets a bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageHistoryViewModel viewModel = mViewModel;
        // The refresh callback is attached only when the view model or a full rebind is pending
        // and the view model is non-null.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            BindingAdapters.setOnRefresh(mState, viewModel.getStateCallback());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            LayoutState layoutState = viewModel != null ? viewModel.getEmptyConfig() : null;
            // Registering again moves the observation to the current view model's config, and
            // registering null drops the old one. While registered, a change sets 0x4.
            updateRegistration(0, layoutState);
            if (layoutState != null) {
                BindingAdapters.setStateLayoutState(mState, layoutState);
            }
        }
        // Mask 0xb covers 0x1, 0x2 and 0x8. For example, if only the adapter live data emits, the
        // flags are 0x8, so this block runs and the two blocks above do not (0x8 & 0x3 and 0x8 &
        // 0x7 are 0).
        if ((dirtyFlags & 0xbL) != 0) {
            MutableLiveData<MessageListAdapter2> messageState = viewModel != null ? viewModel.getMessageState() : null;
            updateLiveDataRegistration(1, messageState);
            MessageListAdapter2 adapter = messageState != null ? messageState.getValue() : null;
            // Setting the adapter only when the instance differs avoids resetting the same adapter
            // on every pass.
            if (mList.getAdapter() != adapter) {
                mList.setAdapter(adapter);
            }
        }
    }
}
