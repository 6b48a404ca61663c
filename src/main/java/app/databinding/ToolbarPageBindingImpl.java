/*
 * Concrete binding for a toolbar page. The root ConstraintLayout includes a toolbar layout that is
 * bound by a nested ActionItemBinding, and a LinearLayout is mapped by id. The model variable
 * supplies a ToolbarConfig, which is observed as local field 0 and forwarded to the nested
 * binding. The dirty bits are 1 when the observed ToolbarConfig changes, 2 when setModel is called
 * and 4 on invalidateAll, and executeBindings reacts to any of them (mask 7). Invalidation,
 * pending checks, the lifecycle owner and execution are all passed on to the nested binding, so
 * the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.desty.chat.common.base.BaseViewModel;
import bean.ToolbarConfig;
import login.viewmodel.LoginInputViewModel;
import app.desty.chat.R;
import resources.LayoutResources;
import app.desty.chat.BR;

public class ToolbarPageBindingImpl extends ToolbarPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Index 0 (the root) includes the toolbar layout, and the binding of that layout is placed
        // at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{LayoutResources.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The LinearLayout found by id goes to index 2.
        sViewsWithIds.put(R.id.ll_webview, 2);
    }

    private long mDirtyFlags = -1L;
    @Nullable
    private final ActionItemBinding includedLayout1;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ToolbarPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarPageBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // A local field count of 1 reserves the slot that updateRegistration(0, ...) later uses
        // for the ToolbarConfig.
        super(bindingComponent, root, 1, (LinearLayout) bindings[2]);
        this.mDirtyFlags = -1L;
        this.includedLayout1 = (ActionItemBinding) bindings[1];
        // Registers the included toolbar binding as a child of this one.
        setContainedBinding(this.includedLayout1);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // A pending rebind in the included toolbar also counts as pending here.
        if (this.includedLayout1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // The nested binding is invalidated too, so a full rebind also refreshes the toolbar.
        this.includedLayout1.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the ToolbarConfig registered in executeBindings, and no other slot
                // exists.
                return onChangeToolbarModel((ToolbarConfig) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarModel(ToolbarConfig ToolbarModel, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 1 and returns true; notifications for
        // single properties are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the included binding observes with the same lifecycle owner.
        this.includedLayout1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((LoginInputViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable LoginInputViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 2 falls within mask 7, so the next executeBindings reads the toolbar config
            // again from the new model.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The model is used only through its BaseViewModel type, whose getDialogCallback supplies
        // the ToolbarConfig.
        BaseViewModel model = this.mModel;
        ToolbarConfig ToolbarModel = null;

        if ((dirtyFlags & 7) != 0) {


            if (model != null) {
                ToolbarModel = model.getDialogCallback();
            }
            // Slot 0 is registered again on every pass; a null model passes null, which removes
            // the earlier registration.
            updateRegistration(0, ToolbarModel);
        }
        if ((dirtyFlags & 7) != 0) {

            // The nested binding receives the config, or null when there is no model.
            this.includedLayout1.setModel(ToolbarModel);
        }
        // Runs the nested binding's pending work in the same pass, after its model has been set.
        executeBindingsOn(this.includedLayout1);
    }
}
