/*
 * Binds a ChatListFragment-typed view model and a click handler to the message list layout. The
 * view model's state live data is watched in local field 0, and its SessionListAdapter value is
 * handed to the list each time it changes. The handler's onFilterClick is set on the icon through
 * setClickListenerWithWait. Setters and observed changes only set bits and request a rebind;
 * executeBindings does the view work.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.desty.chat.BR;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.base.BaseImageView;
import app.message.session.ChatListFragment;
import app.message.session.SessionListFragment;
import app.session.SessionListAdapter;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding of fragment_message_list: a tab row (tab_layout, filled by the screen's code), the icon beside it
 * whose clicks go to the handler's onFilterClick, and the list, whose adapter is the view model's state. The state is observed.
 * Dirty bits: 0x1 state, 0x2 viewModel, 0x4 handler, 0x8 a full rebind.
 */
public class FragmentMessageListBinding extends MagicIndicatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // tab_layout has no binding expression, so it is found by id and placed at index 3 for the
        // base class.
        sViewsWithIds.put(app.desty.chat.R.id.tab_layout, 3);
    }

    @NonNull
    private final ConstraintLayout mRoot;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMessageListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, icon, list and tab row.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentMessageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the state live data. The base class receives the icon,
        // the list and the tab row.
        super(bindingComponent, root, 1, (BaseImageView) bindings[1], (RecyclerView) bindings[2], (MagicIndicator) bindings[3]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mIcon.setTag(null);
        this.mRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 lies inside each mask in executeBindings (0x8, 0xb, 0xc), so the setup,
            // adapter and click blocks all run.
            mDirtyFlags = 0x8L;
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
            setViewModel((ChatListFragment) variable);
        } else if (BR.handler == variableId) {
            setHandler((SessionListFragment.ClickProxy) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ChatListFragment value) {
        this.mViewModel = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ChatListFragment getViewModel() {
        return mViewModel;
    }

    public void setHandler(@Nullable SessionListFragment.ClickProxy value) {
        this.mHandler = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Nullable
    public SessionListFragment.ClickProxy getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the state live data, is observed.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        ChatListFragment viewModel = mViewModel;
        if ((dirtyFlags & 0x8L) != 0) {
            // The list is set up only on a full rebind, not when the view model or state changes.
            ViewBindingAdapters.initRecyclerView(mRecyclerView, false);
        }
        // For example, when state posts a new adapter, the flags are 0x1. Then 0x1 & 0xb is
        // non-zero, so the adapter is rebound, while 0x1 & 0xc is 0, so the click listener is left
        // as is.
        if ((dirtyFlags & 0xbL) != 0) {
            MutableLiveData<SessionListAdapter> state = viewModel != null ? viewModel.getState() : null;
            updateLiveDataRegistration(0, state);
            ViewBindingAdapters.bindAdapter(mRecyclerView, state != null ? state.getValue() : null, false, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The method reference captures the handler held at this moment. A later setHandler
            // sets 0x4 and builds a new one, and a null handler passes a null listener.
            ViewBindingAdapters.setClickListenerWithWait(mIcon, mHandler != null ? mHandler::onFilterClick : null, null);
        }
    }
}
