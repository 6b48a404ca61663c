/*
 * Binds a third-party connect screen. From the view model, a LiveData flag toggles an actions
 * container against a buttons layout, a LiveData icon resource feeds the icon view, and a toolbar
 * config goes to an included toolbar binding; a click proxy receives taps on the title view.
 * Setting the view model or the handler sets a dirty bit, while changes inside the three observed
 * objects arrive through onFieldChange and set their own bits. executeBindings re-reads only the
 * affected values, re-registers observers on them, updates the views, and then runs the toolbar's
 * pending bindings.
 */
package settingbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.desty.chat.common.binding_adapter.DrawablesBindingAdapter;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.setting.page.bind.connect.Connect3rdPartActivity;
import bean.ToolbarConfig;
import bind.PlatformBindViewModel;
import app.databinding.ActionItemBinding;
import app.desty.chat.BR;
import app.desty.chat.R;
import resources.LayoutResources;

public class Connect3rdPartBinding extends Connect3rdPartBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the toolbar layout is included inside the root at slot 6, the two views
        // found by id alone take slots 7 and 8, and slots 1 to 5 are the remaining bound views.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[] {"layout_toolbar"},
                new int[] {6},
                new int[] { LayoutResources.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_connect, 7);
        sViewsWithIds.put(R.id.fragment_container, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayoutCompat actionsContainer;
    /**
     * The included toolbar binding is registered as contained, so it follows this binding's
     * lifecycle owner and is rebound at the end of each pass.
     */
    @Nullable
    private final ActionItemBinding layoutToolbar;
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final BaseImageView iconView;
    @NonNull
    private final BaseTextView titleView;
    /**
     * Created on the first pass that has a non-null handler and reused afterwards; bind only swaps
     * the proxy it forwards to.
     */
    private Connect3rdPartClickListener callbackHolder;

    /**
     * Bit meanings: 0x1 means the enabled-flag LiveData changed, 0x2 the icon LiveData changed,
     * 0x4 the toolbar config changed, 0x8 a view model was set, 0x10 a handler was set, and 0x20
     * is a full invalidation.
     */
    private long dirtyFlags = -1L;
    public Connect3rdPartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private Connect3rdPartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable local fields are tracked: slot 0 is the flag LiveData, slot 1 the icon
        // LiveData and slot 2 the toolbar config, matching the cases in onFieldChange. The base
        // class receives the views from slots 8, 7 and 1.
        super(bindingComponent, root, 3
                , (FrameLayout) bindings[8]
                , (BaseImageView) bindings[7]
                , (LinearLayout) bindings[1]
                );
        this.mButtonsLayout.setTag(null);
        this.actionsContainer = (LinearLayoutCompat) bindings[2];
        this.actionsContainer.setTag(null);
        this.layoutToolbar = (ActionItemBinding) bindings[6];
        setContainedBinding(this.layoutToolbar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.iconView = (BaseImageView) bindings[4];
        this.iconView.setTag(null);
        this.titleView = (BaseTextView) bindings[5];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is needed, because every mask tested in executeBindings includes it.
                dirtyFlags = 0x20L;
        }
        // The toolbar is invalidated too, so its views are rebound when executeBindingsOn runs at
        // the end of the pass.
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, so this binding is not reported idle
        // while the toolbar still has work.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare; BR.handler routes to setHandler.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PlatformBindViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((Connect3rdPartActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8, which is in masks 0x29, 0x2a and 0x2c. A new view model therefore refreshes
     * the visibility pair, the icon and the toolbar model, and moves the observers to the new
     * model's values.
     */
    public void setViewModel(@Nullable PlatformBindViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Sets bit 0x10, which is tested only within mask 0x30, so a new handler rebinds just the
     * title view's click listener.
     */
    public void setHandler(@Nullable Connect3rdPartActivity.ClickProxy Handler) {
        this.mEventHandler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration or updateRegistration in
        // executeBindings. Returning true tells the base class to request a rebind, using the bit
        // that the matching method set.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveDataFlag((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeLiveDataValue((MediatorLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeStateModel((ToolbarConfig) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR.all) sets bit 0x1; any other field id returns false, so no
     * rebind is requested.
     */
    private boolean onChangeLiveDataFlag(MutableLiveData<Boolean> LiveDataFlag, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change sets bit 0x2, which masks 0x2a and 0x2f pick up to reload the
     * icon.
     */
    private boolean onChangeLiveDataValue(MediatorLiveData<Integer> LiveDataValue, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change sets bit 0x4, which masks 0x2c and 0x2f pick up to pass the
     * config to the toolbar again.
     */
    private boolean onChangeStateModel(ToolbarConfig StateModel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * LiveData is observed through the lifecycle owner, so the same owner is passed to the
     * included toolbar for its own LiveData values.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean liveDataFlagGetValue = null;
        Integer liveDataValueGetValue = null;
        Connect3rdPartActivity.ClickProxy handler = mEventHandler;
        boolean viewVisibility = false;
        ToolbarConfig stateModel = null;
        PlatformBindViewModel viewModel = mViewModel;
        LiveData<Boolean> liveDataFlag = null;
        Connect3rdPartClickListener androidViewViewOnClickListener = null;
        LiveData<Integer> liveDataValue = null;

        // The outer mask 0x2f covers every bit except the handler bit, so a handler-only change
        // (0x10) skips all view model reads.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bindEnabled
                    liveDataFlag = viewModel.getBindEnabled();
                }
                // Moves slot 0's observer to the current flag LiveData, or drops it when the view
                // model or its LiveData is null, so a replaced model's old flag stops triggering
                // rebinds.
                updateLiveDataRegistration(0, liveDataFlag);
                // With a null or empty flag, safeUnbox yields false, so viewVisibility becomes
                // true. A true flag gives false, so the two layouts always receive opposite values
                // when the flag is set.
                if (liveDataFlag != null) {
                    // read viewModel.bindEnabled.getValue()
                    liveDataFlagGetValue = liveDataFlag.getValue();
                }
                // read !viewModel.bindEnabled.getValue()
                viewVisibility = !ViewDataBinding.safeUnbox(liveDataFlagGetValue);
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.iconRes
                    liveDataValue = viewModel.getIconRes();
                }
                // Like slot 0, this observer moves to the current icon LiveData, or is dropped
                // when that LiveData is missing.
                updateLiveDataRegistration(1, liveDataValue);
                if (liveDataValue != null) {
                    // read viewModel.iconRes.getValue()
                    liveDataValueGetValue = liveDataValue.getValue();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.dialogCallback
                    stateModel = viewModel.getDialogCallback();
                }
                // The toolbar config is observed as a whole, so changes it reports arrive as slot
                // 2 and set bit 0x4.
                updateRegistration(2, stateModel);
            }
        }
        // This block runs only for a new handler or a full invalidation. A null handler leaves the
        // listener null, and the title view is cleared of it.
        if ((dirtyFlags & 0x30L) != 0) {
            if (handler != null) {
                if (callbackHolder == null) {
                    callbackHolder = new Connect3rdPartClickListener();
                }
                androidViewViewOnClickListener = callbackHolder.bind(handler);
            }
        }
        // The actions container gets the negated flag and the buttons layout gets the raw,
        // possibly null, flag.
        if ((dirtyFlags & 0x29L) != 0) {
            ViewBindingAdapters.setVisible(this.actionsContainer, viewVisibility);
            ViewBindingAdapters.setVisible(this.mButtonsLayout, liveDataFlagGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // The config reaches the include here, and the include's own pass runs at
            // executeBindingsOn below.
            this.layoutToolbar.setModel(stateModel);
        }
        // This background depends on no variable, so it is applied from the grey color resource
        // only on full invalidation, not on later partial passes.
        if ((dirtyFlags & 0x20L) != 0) {
            DrawablesBindingAdapter.setBackground(this.contentLayout, 0, ViewDataBinding.getColorFromResource(this.contentLayout, R.color.grey_50),
                    0, 0.0F, 0.0F, 0.0F, 12.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0,
                    null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0,
                    null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0,
                    null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, null, null, null,
                    null, null);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // Runs when the icon LiveData changes or a new view model is set; the value is null
            // when either one is missing.
            DrawablesBindingAdapter.setImageRes(this.iconView, liveDataValueGetValue, null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindingAdapters.setClickListenerWithWait(this.titleView, androidViewViewOnClickListener, null);
        }
        // Runs last, so the toolbar binds the model set above within the same pass.
        executeBindingsOn(layoutToolbar);
    }
    // Listener Stub Implementations
    public static class Connect3rdPartClickListener implements android.view.View.OnClickListener{
        private Connect3rdPartActivity.ClickProxy clickProxy;

        /**
         * Stores the proxy, but returns the holder only when the proxy is non-null.
         */
        public Connect3rdPartClickListener bind(Connect3rdPartActivity.ClickProxy clickProxy) {
            this.clickProxy = clickProxy;
            return (clickProxy == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached only after bind received a non-null handler, so the proxy is set when this
            // runs.
            clickProxy.startAuthorize(arg0);
        }
    }
}
