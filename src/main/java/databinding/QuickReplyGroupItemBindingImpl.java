/*
 * Binds one QuickReplyGroupWithItem to a group header row: the group's name goes into the title
 * text, and the expand icon turns 180 degrees when the item is expanded and 0 when collapsed.
 * setItem and invalidateAll set bits in dirtyFlags under the lock and request a rebind;
 * executeBindings takes and clears them and reapplies both values when bit 0x1 or 0x2 is set.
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
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.core.bean.QuickReplyGroupWithItem;
import app.desty.chat.BR;

public class QuickReplyGroupItemBindingImpl extends QuickReplyGroupItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray SPARSE_VIEWS = null;

    private long dirtyFlags = -1;
    
    @NonNull
    private final BaseBoldTextView titleText;

    public QuickReplyGroupItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root layout, 1 the expand icon, 2 the title text; the first two are
        // handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_VIEWS));
    }

    private QuickReplyGroupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields, so onFieldChange always returns false, and a change to an
        // item's expand flag shows only after setItem is called again.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (BaseImageView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.expandIcon.setTag(null);
        this.titleText = (BaseBoldTextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 means everything; together with 0x1 (item set) it makes up the 0x3 mask tested
            // in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((QuickReplyGroupWithItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        return false;
    }

    public void setItem(@Nullable app.desty.chat.core.bean.QuickReplyGroupWithItem Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and cleared under the lock so changes made during this pass are kept for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int itemItemExpandViewIntegerRotation = 0;
        boolean itemItemExpand = false;
        app.desty.chat.core.bean.QuickReplyGroup itemQuickReplyGroup = null;
        app.desty.chat.core.bean.QuickReplyGroupWithItem item = this.item;
        java.lang.String itemQuickReplyGroupGroupName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the group null, the title null and the expand flag false,
                // which gives rotation 0.
                if (item != null) {
                    // read item.getQuickReplyGroup()
                    itemQuickReplyGroup = item.getQuickReplyGroup();
                    // read item.getItemExpand()
                    itemItemExpand = item.getItemExpand();
                }

            if((dirtyFlags & 0x3L) != 0) {
                if(itemItemExpand) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.getItemExpand() ? 180 : 0
                itemItemExpandViewIntegerRotation = itemItemExpand ? 180 : 0;


                if (itemQuickReplyGroup != null) {
                    // read item.getQuickReplyGroup().getGroupName()
                    itemQuickReplyGroupGroupName = itemQuickReplyGroup.getGroupName();
                }
        }
        // For example, an expanded item gives rotation 180 and a collapsed one 0.
        if ((dirtyFlags & 0x3L) != 0) {

            // View.setRotation exists from API level 11, so on older devices the icon keeps its
            // rotation.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                    this.expandIcon.setRotation(itemItemExpandViewIntegerRotation);
            }
            // The group name, possibly null, is applied through TextBindingAdapter.
            TextBindingAdapter.setText(this.titleText, itemQuickReplyGroupGroupName);
        }
    }
}
