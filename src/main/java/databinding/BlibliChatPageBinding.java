/*
 * Binds a chat page layout to a BlibliChatViewModel and a click proxy. The page type LiveData
 * decides whether the main content or a status container shows, and fills the container's error
 * text and refresh button. The toolbar state feeds an included toolbar binding, and the proxy
 * handles refresh clicks. Setters and change callbacks only set bits in dirtyFlags under the
 * object's lock and request a rebind; executeBindings then takes and clears them and recomputes
 * just the matching groups. The bits are 0x1 page type LiveData, 0x2 toolbar state, 0x4 view
 * model, 0x8 presenter and 0x10 everything.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.message.enum_bean.BliBliPageType;
import app.desty.chat.message.page.iframe_integrate.blibli.BlibliChatPageActivity;
import bean.ToolbarConfig;
import app.desty.chat.BR;
import resources.LayoutResources;
import app.databinding.ActionItemBinding;
import viewmodel.BlibliChatViewModel;

public class BlibliChatPageBinding extends BlibliChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray SPARSE_VIEWS;

    static {
        // Six binding slots; slot 0 (the root layout) includes layout_toolbar, whose binding lands
        // in slot 5, which the constructor reads as toolbarBinding.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{5}, new int[]{LayoutResources.layout_toolbar});
        SPARSE_VIEWS = null;
    }


    /**
     * Created on first need in executeBindings and reused across rebinds, so a new presenter only
     * swaps the proxy this listener forwards to.
     */
    private PresenterClickListener presenterClickListener;

    
    public static class PresenterClickListener implements View.OnClickListener {
        private BlibliChatPageActivity.ClickProxy clickProxy;

        /**
         * Returns null for a null proxy, letting the caller bind no listener at all; otherwise
         * returns this same instance, now forwarding to the given proxy.
         */
        public PresenterClickListener setValue(BlibliChatPageActivity.ClickProxy clickProxy) {
            this.clickProxy = clickProxy;
            return clickProxy == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            clickProxy.onClick(v);
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x10, so the
     * binding reports pending work from the start.
     */
    private long dirtyFlags = -1;
    
    @Nullable
    private final ActionItemBinding toolbarBinding;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout statusContainer;
    @NonNull
    private final BaseTextView errorText;
    @NonNull
    private final BaseTextView refreshText;

    public BlibliChatPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots from the inflated tree: 0 root layout, 1 the LinearLayout
        // handed to the superclass, 2 status container, 3 error text, 4 refresh text, 5 the
        // toolbar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_VIEWS));
    }

    private BlibliChatPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, matching onFieldChange: slot 0 is the page type LiveData and
        // slot 1 the toolbar state.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[1]
            );
        this.root.setTag(null);
        this.toolbarBinding = (ActionItemBinding) bindings[5];
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusContainer = (LinearLayout) bindings[2];
        this.statusContainer.setTag(null);
        this.errorText = (BaseTextView) bindings[3];
        this.errorText.setTag(null);
        this.refreshText = (BaseTextView) bindings[4];
        this.refreshText.setTag(null);
        setRootTag(root);
        // Must stay after toolbarBinding is assigned, because invalidateAll also invalidates the
        // toolbar and would dereference a null field if called earlier.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar's bindings observe the same lifecycle as this page.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings (0x17, 0x15, 0x16, 0x18), so the next
            // pass recomputes every view, and the toolbar is invalidated too.
            dirtyFlags = 0x10L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare; a value of the wrong type for a
        // known id fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((BlibliChatViewModel) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((BlibliChatPageActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration or updateRegistration in
        // executeBindings; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onPageTypeChanged((androidx.lifecycle.MutableLiveData<BliBliPageType>) object, fieldId);
            case 1 :
                return onStateChanged((ToolbarConfig) object, fieldId);
        }
        return false;
    }
    private boolean onPageTypeChanged(androidx.lifecycle.MutableLiveData<BliBliPageType> PageType, int fieldId) {
        // Only a whole-object change (BR._all) marks the page type dirty; any other field id
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(ToolbarConfig State, int fieldId) {
        // Same rule as onPageTypeChanged, but bit 0x2 lies in 0x16 and not in 0x15, so only the
        // toolbar group reruns.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setPresenter(@Nullable app.desty.chat.message.page.iframe_integrate.blibli.BlibliChatPageActivity.ClickProxy Presenter) {
        this.actions = Presenter;
        synchronized (this) {
            // 0x8 falls only in the 0x18 mask, so a new presenter reruns just the refresh click
            // wiring.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    public void setViewModel(@Nullable BlibliChatViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 falls in both 0x15 and 0x16, so setting the view model recomputes page type and
            // toolbar state and re-registers both observers, but leaves the click listener alone.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelShowRefresh = false;
        int viewModelErrorTextRes = 0;
        boolean viewModelShowStatusContainer = false;
        boolean viewModelShowRoot = false;
        app.desty.chat.message.enum_bean.BliBliPageType viewModelPageTypeValue = null;
        BlibliChatViewModel viewModel = this.viewModel;
        bean.ToolbarConfig viewModelState = null;
        androidx.lifecycle.MutableLiveData<app.desty.chat.message.enum_bean.BliBliPageType> viewModelPageType = null;
        app.desty.chat.message.page.iframe_integrate.blibli.BlibliChatPageActivity.ClickProxy Presenter = this.actions;
        PresenterClickListener platformClick = null;

        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPageType()
                    viewModelPageType = viewModel.getPageType();
                }
                // Replaces whatever LiveData slot 0 observed before; with no view model it passes
                // null and the old observation is dropped.
                updateLiveDataRegistration(0, viewModelPageType);


                if (viewModelPageType != null) {
                    // read viewModel.getPageType().getValue()
                    viewModelPageTypeValue = viewModelPageType.getValue();
                }
                    // A null value differs from Normal, so the status container shows and the root
                    // view hides, with error text 0 and refresh hidden; only Normal gives the
                    // reverse.
                    if (viewModelPageTypeValue != null) {
                        // read viewModel.getPageType().getValue().getErrorTextRes()
                        viewModelErrorTextRes = viewModelPageTypeValue.getErrorTextRes();
                        // read viewModel.getPageType().getValue().getShowRefresh()
                        viewModelShowRefresh = viewModelPageTypeValue.getShowRefresh();
                    }

                    // read viewModel.getPageType().getValue() != app.desty.chat.message.enum_bean.BliBliPageType.Normal
                    viewModelShowStatusContainer = (viewModelPageTypeValue) != (app.desty.chat.message.enum_bean.BliBliPageType.Normal);
                    // read viewModel.getPageType().getValue() == app.desty.chat.message.enum_bean.BliBliPageType.Normal
                    viewModelShowRoot = (viewModelPageTypeValue) == (app.desty.chat.message.enum_bean.BliBliPageType.Normal);
            }
            if ((dirtyFlags & 0x16L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getState()
                    viewModelState = viewModel.getState();
                }
                updateRegistration(1, viewModelState);

            }
        }
        if ((dirtyFlags & 0x18L) != 0) {



                if (Presenter != null) {
                    // read platformClick.setValue(Presenter)
                    platformClick = ((presenterClickListener == null) ? (presenterClickListener = new PresenterClickListener()) : presenterClickListener).setValue(Presenter);
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {


                app.desty.chat.common.binding_adapter.ViewBindingAdapters.setVisible(this.root, viewModelShowRoot);


                app.desty.chat.common.binding_adapter.ViewBindingAdapters.setVisible(this.statusContainer, viewModelShowStatusContainer);



                app.desty.chat.common.binding_adapter.ViewBindingAdapters.setTextResource(this.errorText, viewModelErrorTextRes);
                app.desty.chat.common.binding_adapter.ViewBindingAdapters.setVisible(this.refreshText, viewModelShowRefresh);
        }
        if ((dirtyFlags & 0x16L) != 0) {


                this.toolbarBinding.setModel(viewModelState);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                app.desty.chat.common.binding_adapter.ViewBindingAdapters.setClickListenerWithWait(this.refreshText, platformClick, null);
        }
        // Flushes the toolbar's pending bindings in this same pass, after setModel, so the toolbar
        // is current when this method returns.
        executeBindingsOn(toolbarBinding);
    }
}
