/*
 * Binds a message-history screen, where a MessageHistoryViewModel given to setViewModel feeds an
 * included toolbar binding, a StateLayout and a RecyclerView. Each change ORs a bit into
 * mDirtyFlags under the instance lock and requests a rebind. executeBindings later snapshots and
 * clears the bits, then pushes only the values whose bits are set. Three view-model members are
 * also observed as local fields 0 to 2, so their own notifications set bits 0x1, 0x2 and 0x4
 * without a new view model. The included toolbar shares pending state, invalidation and lifecycle
 * owner with this binding and is executed last.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import bean.ToolbarConfig;
import app.databinding.ActionItemBinding;
import app.desty.chat.R;
import app.chat.history.MessageHistoryViewModel;
import app.desty.chat.BR;
import app.session.MessageListAdapter2;
import app.chat.util.BindingAdapters;
import app.chat.util.LayoutState;

import com.drake.statelayout.StateLayout;

import kotlin.jvm.functions.Function2;

public class MessageListBinding extends BaseDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four bound views in total; the root at index 0 includes layout_toolbar, whose binding
        // lands at index 3 of the mapped array.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{3}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final StateLayout mStateLayout;
    @NonNull
    private final RecyclerView mRecyclerView;
    @Nullable
    private final ActionItemBinding mLayoutToolbar;

    // dirty flags: 0x1 toolbar config, 0x2 message state, 0x4 empty config, 0x8 view model, 0x10 invalidate all
    private long mDirtyFlags = -1L;

    public MessageListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the views by index: 0 root, 1
        // StateLayout, 2 RecyclerView, 3 the toolbar binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }


    private MessageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable fields, matching the onFieldChange switch: 0 toolbar config, 1
        // message-state LiveData, 2 empty config.
        super(bindingComponent, root, 3
        );
        this.mLayoutToolbar = (ActionItemBinding) bindings[3];
        setContainedBinding(this.mLayoutToolbar);
        this.mRoot = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the binding marker the layout carried for mapping.
        this.mRoot.setTag(null);
        this.mStateLayout = (StateLayout) bindings[1];
        this.mStateLayout.setTag(null);
        this.mRecyclerView = (RecyclerView) bindings[2];
        this.mRecyclerView.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x10, so the first executeBindings reads and
        // binds every value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Flags are -1 before construction finishes and at least 0x10 until the first pass, so
            // a fresh binding always reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included toolbar can have its own pending work even when this binding's flags are
        // clear.
        if (mLayoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because 0x10 is part of every mask tested
                // in executeBindings.
                mDirtyFlags = 16L;
        }
        // The toolbar is invalidated too, so it rebinds its own expressions on the next pass.
        mLayoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included binding's LiveData observers follow the same
        // lifecycle.
        mLayoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler below marks a bit only for a whole-object notification (BR._all); for a
        // single-property change it returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ToolbarConfig) object, fieldId);
            case 1 :
                return onChangeState((androidx.lifecycle.MutableLiveData<MessageListAdapter2>) object, fieldId);
            case 2 :
                return onChangeItems((LayoutState) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 makes executeBindings re-read dialogCallback and set it again as the toolbar model.
     */
    private boolean onChangeHeader(ToolbarConfig Header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 makes executeBindings re-read messageState and push its current value to the
     * RecyclerView.
     */
    private boolean onChangeState(androidx.lifecycle.MutableLiveData<MessageListAdapter2> State, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 makes executeBindings re-read emptyConfig and reapply it to the StateLayout.
     */
    private boolean onChangeItems(LayoutState Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled; any other id leaves the binding untouched and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((MessageHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model in settings and sets 0x8, which every dependency mask includes, so the
     * next pass re-reads all four members; the view model itself is not registered as an observed
     * field.
     */
    public void setViewModel(@Nullable MessageHistoryViewModel ViewModel) {
        this.settings = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during binding sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<MessageListAdapter2> settingsMessageState = null;
        ToolbarConfig settingsDialogCallback = null;
        Function2 settingsStateCallback = null;
        MessageListAdapter2 settingsMessageStateValue = null;
        LayoutState settingsEmptyConfig = null;
        MessageHistoryViewModel settings = this.settings;
        // 0x1f is the union of all five bits; with none set, nothing is read or bound.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 means view model, invalidate-all or toolbar config. For example, a
            // ToolbarConfig notification sets only 0x1, so just this block and the toolbar
            // setModel run.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (settings != null) {
                        // read settings.dialogCallback
                        settingsDialogCallback = settings.getDialogCallback();
                    }
                    // Re-registering field 0 moves the observer onto the current ToolbarConfig, or
                    // drops it when the value is null, so later notifications from it set 0x1.
                    updateRegistration(0, settingsDialogCallback);
            }
            // stateCallback is not observed, so it is re-read only on a new view model or on
            // invalidate-all (0x18).
            if ((dirtyFlags & 0x18L) != 0) {

                    if (settings != null) {
                        // read settings.stateCallback
                        settingsStateCallback = settings.getStateCallback();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (settings != null) {
                        // read settings.messageState
                        settingsMessageState = settings.getMessageState();
                    }
                    // Observes the LiveData as field 1 so that value changes set 0x2; getValue
                    // below gives the value current at bind time, which may be null.
                    updateLiveDataRegistration(1, settingsMessageState);


                    if (settingsMessageState != null) {
                        // read settings.messageState.getValue()
                        settingsMessageStateValue = settingsMessageState.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (settings != null) {
                        // read settings.emptyConfig
                        settingsEmptyConfig = settings.getEmptyConfig();
                    }
                    // Field 2 observes the empty config, so its notifications set 0x4 and the
                    // StateLayout state is applied again.
                    updateRegistration(2, settingsEmptyConfig);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mLayoutToolbar.setModel(settingsDialogCallback);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapters.setStateLayoutState(this.mStateLayout, settingsEmptyConfig);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setOnRefresh(this.mStateLayout, settingsStateCallback);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null value from an unset LiveData is passed on as is, and both trailing flags are
            // false.
            ViewBindingAdapters.setRecyclerData(this.mRecyclerView, settingsMessageStateValue, false, false);
        }
        // Runs the toolbar's bindings after its model was set above, so the new dialogCallback is
        // bound in this same pass.
        executeBindingsOn(mLayoutToolbar);
    }
}
