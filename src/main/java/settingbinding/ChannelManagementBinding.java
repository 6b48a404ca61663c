/*
 * Concrete binding for the channel-management layout: it maps eight view slots, including an
 * included toolbar binding, then binds a ChannelViewModel and a click proxy onto them. The setters
 * set dirty bits, and so do three observed sources: a layout-state object, a toolbar config object
 * and a LiveData holding the channel adapter. executeBindings snapshots the bits and updates only
 * the dependent views: the toolbar config goes to the toolbar binding, the state and retry
 * callback to the state layout, the adapter to the channel list, and an add-channel click listener
 * to the title view. The toolbar child is invalidated, given the lifecycle owner and executed
 * along with this binding.
 */
package settingbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.desty.chat.setting.page.bind.ChannelManagementActivity;

import app.desty.chat.BR;

public class ChannelManagementBinding extends ChannelManagementBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 root, 1 state layout, 2 channel list, 3 title view, 4 the toolbar
        // include, and 5 to 7 views found only by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The toolbar layout is included directly under the root view at slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {4},
            new int[] {resources.LayoutResources.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // cl_tab, tab_layout and f_add_channel fill slots 5, 6 and 7.
        sViewsWithIds.put(app.desty.chat.R.id.cl_tab, 5);
        sViewsWithIds.put(app.desty.chat.R.id.tab_layout, 6);
        sViewsWithIds.put(app.desty.chat.R.id.f_add_channel, 7);
    }
    // views
    @Nullable
    private final app.databinding.ActionItemBinding mLayoutToolbar;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    @NonNull
    private final com.drake.statelayout.StateLayout mStateLayout;
    @NonNull
    private final app.desty.chat.common.widget.base.BaseTextView mTitleView;
    // variables
    private ChannelClickListener mClickListener;

    /**
     * Bits: 0x1 layout state, 0x2 toolbar config, 0x4 adapter LiveData, 0x8 view model, 0x10 event
     * handler, 0x20 full refresh. All bits start set.
     */
    private long mDirtyFlags = -1L;

    public ChannelManagementBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChannelManagementBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters take slots 5, 7, 2 and 6 in that order (channel container, add
        // container, channel list, tab indicator); 3 is the number of observed sources.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[6]
            );
        this.mLayoutToolbar = (app.databinding.ActionItemBinding) bindings[4];
        this.setContainedBinding(mLayoutToolbar);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mStateLayout = (com.drake.statelayout.StateLayout) bindings[1];
        this.mStateLayout.setTag(null);
        this.mTitleView = (app.desty.chat.common.widget.base.BaseTextView) bindings[3];
        this.mTitleView.setTag(null);
        this.mChannelList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough because every mask tested in executeBindings includes it,
                // and item spacing is set on this bit only.
                mDirtyFlags = 0x20L;
        }
        mLayoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mLayoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two variables are recognised; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel(
                (channel.ChannelViewModel) variable);
        }
        else if (BR.eventHandler == variableId) {
            setEventHandler(
                (ChannelManagementActivity.ChannelClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the registrations in executeBindings: 0 layout state, 1 toolbar config, 2
        // adapter LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((app.chat.util.LayoutState) object, fieldId);
            case 1 :
                return onChangeViewModelList((bean.ToolbarConfig) object, fieldId);
            case 2 :
                return onChangeViewModelChannels((androidx.lifecycle.MediatorLiveData<app.channel.list.ChannelStoreAdapter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(app.chat.util.LayoutState ViewModelTitle, int fieldId) {
        // Only whole-object notifications mark the bit; per-property changes return false and
        // request no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelList(bean.ToolbarConfig ViewModelList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChannels(androidx.lifecycle.MediatorLiveData<app.channel.list.ChannelStoreAdapter> ViewModelChannels, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar child shares the owner, so any LiveData it observes follows the same
        // lifecycle.
        mLayoutToolbar.setLifecycleOwner(lifecycleOwner);
    }
    public void setViewModel(@Nullable channel.ChannelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setEventHandler(@Nullable ChannelManagementActivity.ChannelClickProxy EventHandler) {
        // Bit 0x10 drives only the click-listener branch.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot, then clear under the lock, so a setter that runs mid-pass triggers its own
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        channel.ChannelViewModel viewModel = mViewModel;
        ChannelManagementActivity.ChannelClickProxy eventHandler = mEventHandler;
        app.channel.list.ChannelStoreAdapter viewModelChannelsGetValue = null;
        androidx.lifecycle.MediatorLiveData<app.channel.list.ChannelStoreAdapter> viewModelChannels = null;
        kotlin.jvm.functions.Function2 viewModelOnRetry = null;
        app.chat.util.LayoutState viewModelTitle = null;
        bean.ToolbarConfig viewModelList = null;

        // Mask 0x29 means the layout state changed, the view model was replaced, or a full refresh
        // is running.
        if ((dirtyFlags & 0x29L) != 0) {



                if (viewModel != null) {
                    // read viewModel.layoutState
                    viewModelTitle = viewModel.getEmptyConfig();
                }
                updateRegistration(0, viewModelTitle);
        }
        if ((dirtyFlags & 0x2aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.toolbarConfig
                    viewModelList = viewModel.getDialogCallback();
                }
                // Registering slot 1 on the current config lets changes to that object arrive as
                // field 1; a null config drops the observer.
                updateRegistration(1, viewModelList);
        }
        // Mask 0x28 has no observed-source bit, so onRetry is re-read only when the view model
        // itself is replaced or on a full refresh.
        if ((dirtyFlags & 0x28L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onRetry
                    viewModelOnRetry = viewModel.getOnRetry();
                }
        }
        if ((dirtyFlags & 0x2cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelChannels = viewModel.getAdapter();
                }
                updateLiveDataRegistration(2, viewModelChannels);


                if (viewModelChannels != null) {
                    // read viewModel.adapter.getValue()
                    viewModelChannelsGetValue = viewModelChannels.getValue();
                }
        }
        ChannelClickListener eventHandlerOnAddChannelClickAndroidxDatabindingViewDataBindingConvertersFunctionToListener = null;
        // A null handler skips this block and leaves the listener null, so setOnClick below
        // receives null for the title view.
        if ((dirtyFlags & 0x30L) != 0 && eventHandler != null) {



                if (mClickListener == null) {
                    mClickListener = new settingbinding.ChannelManagementBinding.ChannelClickListener();
                }
                // setHandler returns the shared listener, or null if the handler is null.
                eventHandlerOnAddChannelClickAndroidxDatabindingViewDataBindingConvertersFunctionToListener = mClickListener.setHandler(eventHandler);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

                this.mLayoutToolbar.setModel(viewModelList);
        }
        if ((dirtyFlags & 0x28L) != 0) {

                app.chat.util.BindingAdapters.setOnRefresh(this.mStateLayout, viewModelOnRetry);
        }
        if ((dirtyFlags & 0x29L) != 0) {

                app.chat.util.BindingAdapters.setStateLayoutState(this.mStateLayout, viewModelTitle);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                app.desty.chat.common.binding_adapter.ViewBindingAdapters.setOnClick(this.mTitleView, eventHandlerOnAddChannelClickAndroidxDatabindingViewDataBindingConvertersFunctionToListener, null);
        }
        // The fixed spacing of 8 is applied only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {

                app.desty.chat.common.binding_adapter.ViewBindingAdapters.setItemSpacing(this.mChannelList, 8);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

                app.desty.chat.common.binding_adapter.ViewBindingAdapters.bindAdapter(this.mChannelList, viewModelChannelsGetValue, false, false);
        }
        // Runs the toolbar's pending bindings in this same pass, after its model was set above.
        executeBindingsOn(mLayoutToolbar);
    }
    // Listener Stub Implementations
    public static class ChannelClickListener implements View.OnClickListener{
        /**
         * The listener holds one handler at a time; the binding swaps it in through setHandler on
         * each pass where the handler bit or the full-refresh bit is set.
         */
        private ChannelManagementActivity.ChannelClickProxy mHandler;

        public ChannelClickListener setHandler(ChannelManagementActivity.ChannelClickProxy value) {
            this.mHandler = value;
            return mHandler == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the proxy's onAddChannelClick; the binding installs
            // this listener only when a handler was set.
            this.mHandler.onAddChannelClick(arg0);
        }
    }
}
