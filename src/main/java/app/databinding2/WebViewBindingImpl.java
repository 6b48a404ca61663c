/*
 * Binds the web view screen, whose only input is a WebViewModel. The view model's toolbar config
 * is registered for change notifications and handed to the included toolbar binding. A bit mask
 * records stale inputs: setViewModel and config changes set bits and request a rebind.
 * executeBindings then clears the mask under the lock, re-reads the config and runs the toolbar's
 * own pending bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import bean.ToolbarConfig;

import app.databinding.ActionItemBinding;

import app.desty.chat.BR;
import app.desty.chat.R;

import resources.LayoutResources;

import webview.WebViewModel;

public class WebViewBindingImpl extends WebViewBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        // There are three binding slots; the root in slot 0 includes the toolbar, whose binding
        // goes to slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[] {"layout_toolbar"},new int[] {1},new int[] {LayoutResources.layout_toolbar});
    }
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // ll_webview becomes slot 2, which the base class receives as webviewContainer.
        sViewsWithIds.put(R.id.ll_webview, 2);
    }
    
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final ActionItemBinding layoutToolbar;
    /**
     * 0x1 means the toolbar config changed, 0x2 that viewModel was set and 0x4 a full refresh.
     * Starting at -1 keeps every bit set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, sViewsWithIds));
    }

    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable sources, namely the toolbar config in local field 0.
        super(bindingComponent, root, 1
        , (LinearLayout) bindings[2]
        );
        this.layoutToolbar = (ActionItemBinding) bindings[1];
        setContainedBinding(this.layoutToolbar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if(this.layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4 is the full-refresh bit, and the 0x7 mask in executeBindings includes it, so the
            // toolbar config gets rebound.
            this.mDirtyFlags = 4L;
        }
        this.layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch(localFieldId) {
        case 0 :
            return onChangeState((ToolbarConfig) object, fieldId);
        }
        return false;
    }

    private boolean onChangeState(ToolbarConfig ToolbarConfigState, int fieldId) {
        // Only whole-object notifications mark the config stale. Property-level ones return false
        // and cause no rebind.
        if (fieldId == BR.all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable WebViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ToolbarConfig viewModelDialogCallback = null;
        WebViewModel viewModel = this.viewModel;

        // 0x7 covers all three bits, so any stale input re-reads the config. Registering null when
        // there is no view model or config drops the listener on the previous one.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelDialogCallback = viewModel.getDialogCallback();
            }
            updateRegistration(0, viewModelDialogCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.layoutToolbar.setModel(viewModelDialogCallback);
        }
        // Runs after setModel, so the toolbar shows the new config within this same pass.
        executeBindingsOn(this.layoutToolbar);
    }
}
