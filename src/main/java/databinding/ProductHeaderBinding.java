/*
 * Binds a SessionFilterItem to a row with a title and two image views, reached through the
 * ShopCardBinding fields root and avatar plus the private mTitle and mAvatar. setModel, or
 * setVariable with BR.item, stores the item, observes it as local field 0 and sets dirty bit 0x1.
 * A whole-object notification from the item sets the same bit. executeBindings clears the bits and
 * rebinds all four view properties together when 0x1 or the invalidate-all bit 0x2 is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextBindingAdapter;
import app.desty.chat.common.binding_adapter.DrawablesBindingAdapter;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.BR;
import app.session.SessionFilterItem;

public class ProductHeaderBinding extends ShopCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final BaseTextView mTitle;
    @NonNull
    private final BaseImageView mAvatar;

    // dirty flags: 0x1 model, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public ProductHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped by index, with no includes: 0 root, 1 avatar, 2 mTitle, 3 mAvatar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }


    private ProductHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, index 0, for the model.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (BaseImageView) bindings[1]
            );
        this.root.setTag(null);
        this.avatar.setTag(null);
        this.mTitle = (BaseTextView) bindings[2];
        this.mTitle.setTag(null);
        this.mAvatar = (BaseImageView) bindings[3];
        this.mAvatar.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first pass binds every view even when no model has been set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((SessionFilterItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(SessionFilterItem Model, int fieldId) {
        // Only a BR._all notification counts; per-property changes on the item return false and do
        // not rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The model is exposed under the BR.item id; any other id returns false.
        if (BR.item == variableId) {
            setModel((SessionFilterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable SessionFilterItem Model) {
        // Registering before storing moves the field-0 observer from any previous item to this
        // one, or removes it for null, so only the current item's notifications mark 0x1.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelChecked = false;
        SessionFilterItem model = this.model;
        int modelIconRes2 = 0;
        String modelTitle = null;
        // Both dirty bits lead to the same full re-read; a null model yields false, 0 and null.
        if ((dirtyFlags & 0x3L) != 0) {

            // read model.checked
            modelChecked = model != null ? model.isChecked() : false;
            // read model.iconRes2
            modelIconRes2 = model != null ? model.getIconRes2() : 0;
            // read model.title
            modelTitle = model != null ? model.getTitle() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // If iconRes2 is 0, avatar is hidden and given resource 0; a nonzero id shows it with
            // that drawable. mAvatar is visible only while the item is checked.
            ViewBindingAdapters.setVisible(this.avatar, modelIconRes2!=0);
            DrawablesBindingAdapter.setImageResource(this.avatar, modelIconRes2, null);
            TextBindingAdapter.setText(this.mTitle, modelTitle);
            ViewBindingAdapters.setVisible(this.mAvatar, modelChecked);
        }
    }
}
