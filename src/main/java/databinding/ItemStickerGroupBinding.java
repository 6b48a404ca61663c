/*
 * Binds one sticker group cover in the sticker panel's tab row from a StickerGroupCheckModel.
 * setItem stores the model and registers it as observed field 0. A change to the model, such as
 * its checked state, reaches onFieldChange, marks the item bit and gets the row rebound.
 * executeBindings takes and clears the bits under the lock. It then loads the cover URL into the
 * BaseImageView and sets the root's background from the checked state, both on every item or
 * full-rebind pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.desty.chat.BR;
import app.desty.chat.common.widget.base.BaseImageView;
import app.session.StickerGroupCheckModel;

/**
 * Binding of item_sticker_group: the cover of one sticker group in the sticker panel's tab row, tinted
 * when checked; the item is observed, so notifyChange() redraws it. Dirty bits: 0x1 item, 0x2 a full
 * rebind.
 */
public class ItemStickerGroupBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final BaseImageView mCover;
    @Nullable
    private StickerGroupCheckModel mItem;

    /**
     * Overwritten with 0x2 by the constructor's invalidateAll before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemStickerGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 bound views: index 0 the ConstraintLayout root, index 1 the cover image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemStickerGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; slot 0 holds the item registered in setItem.
        super(bindingComponent, root, 1);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mCover = (BaseImageView) bindings[1];
        this.mRoot.setTag(null);
        this.mCover.setTag(null);
        setRootTag(root);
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
            setItem((StickerGroupCheckModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable StickerGroupCheckModel value) {
        // Registration moves the listener from the previous model to this one; null removes it, so
        // a recycled row stops reacting to its old model.
        updateRegistration(0, value);
        this.mItem = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public StickerGroupCheckModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one in use, so any change of the item marks bit 0x1 and returns true
        // to have the row rebound.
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
        synchronized (this) {
            // Bits are taken and cleared together, so a change arriving during this pass is kept
            // for the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StickerGroupCheckModel item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            // The URL is null when the item or its sticker group is null, and that null is still
            // passed to loadImage.
            String cover = item != null && item.getStickerGroup() != null ? item.getStickerGroup().getUrl() : null;
            // Only the target view and the URL are given; every other argument is null.
            BaseImageView.loadImage(mCover, null, cover, null, null, null, null);
            // A checked group gets the chat_100 background. Otherwise the colour is 0, which as an
            // ARGB int is fully transparent, so the checked tint is removed when a row is
            // unchecked.
            mRoot.setBackgroundColor(item != null && item.getChecked()
                    ? getColorFromResource(mRoot, app.desty.chat.R.color.chat_100) : 0);
        }
    }
}
