/*
 * Binds one choice of the conversation filter from a SessionFilterItem. setItem stores the item
 * and also registers it as observed field 0. A later property change on that item reaches
 * onFieldChange, which sets the item bit and returns true so the binding is rebound.
 * executeBindings takes and clears the bits under the lock. For an item or full-rebind bit, it
 * sets the icon and its visibility, the title through TextBindingAdapter and the checkbox state
 * together.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding2.TextBindingAdapter;
import app.desty.chat.BR;
import app.desty.chat.common.widget.base.BaseTextView;
import app.session.SessionFilterItem;

/**
 * Binding of item_session_filter_body: one choice of the conversation filter (a read status or a store),
 * its platform icon for a store, its title and whether it is checked; the item is observed, so
 * notifyChange() redraws it. Dirty bits: 0x1 item, 0x2 a full rebind.
 */
public class ItemSessionFilterBodyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final ImageView mIcon;
    @NonNull
    private final BaseTextView mTitle;
    @NonNull
    private final CheckBox mCheck;
    @Nullable
    private SessionFilterItem mItem;

    /**
     * Overwritten by 0x2 in the constructor's invalidateAll before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSessionFilterBodyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 views come back by layout index: 0 root, 1 icon, 2 title, 3 checkbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSessionFilterBodyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; slot 0 is the one setItem registers the item in.
        super(bindingComponent, root, 1);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mIcon = (ImageView) bindings[1];
        this.mTitle = (BaseTextView) bindings[2];
        this.mCheck = (CheckBox) bindings[3];
        this.mRoot.setTag(null);
        this.mIcon.setTag(null);
        this.mTitle.setTag(null);
        this.mCheck.setTag(null);
        setRootTag(root);
        // Queues a full rebind so a fresh row is drawn in its empty state even with no item set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.item == variableId) {
            setItem((SessionFilterItem) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable SessionFilterItem value) {
        // Registering before storing replaces any listener on the previous item, so only the
        // current item's changes reach onFieldChange; null just drops the registration.
        updateRegistration(0, value);
        this.mItem = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public SessionFilterItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change of the item, whatever its fieldId, marks the whole item dirty; other
        // slot ids are not used here and return false.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are read and cleared atomically, so an item change arriving during the pass sets
        // its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SessionFilterItem item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            // 0 stands for no icon. A null item, or one whose getIconRes2 is 0, hides the
            // ImageView instead of leaving an empty gap.
            int icon = item != null ? item.getIconRes2() : 0;
            mIcon.setImageResource(icon);
            mIcon.setVisibility(icon != 0 ? View.VISIBLE : View.GONE);
            TextBindingAdapter.setText(mTitle, item != null ? item.getTitle() : null);
            // A null item shows as unchecked; the checkbox is set from isChecked on each pass, not
            // toggled.
            mCheck.setChecked(item != null && item.isChecked());
        }
    }
}
