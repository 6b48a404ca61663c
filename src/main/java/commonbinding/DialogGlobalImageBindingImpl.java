/*
 * Binds GlobalImageDialog's variables to an image view, a caption view and two buttons. It uses
 * the same dirty-bit scheme as the plain dialog binding, with three variables and a fourth bit for
 * full invalidation, as listed in the mapping at the end of the class. Setters mark their bit and
 * request a rebind. executeBindings snapshots the bits and rebuilds only the views whose bit or
 * the invalidation bit is set.
 */
package commonbinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextBindingAdapter;
import app.databinding.GlobalImageDialogBinding;
import app.desty.chat.BR;
import app.desty.chat.R;
import app.desty.chat.common.widget.GlobalImageDialog;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;

/** Generated-style binding of layout/dialog_global_image: the picked image, its caption and the two buttons of GlobalImageDialog. */
public class DialogGlobalImageBindingImpl extends GlobalImageDialogBinding {

    /**
     * dialog_global_image has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two divider ids to slots 5 and 6 of the bindings array. The other views are found
     * by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 5 and 6 are the dividers, found by id; slots 0 to 4 are found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divider_top, 5);
        sViewsWithIds.put(R.id.v_divider_bottom, 6);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogGlobalImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots: the root, four tagged views and the two dividers.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogGlobalImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the image view, slot 2 the caption view, and slots 3 and 4 the confirm and
        // cancel buttons, in the superclass constructor's order.
        super(bindingComponent, root, 0, (BaseImageView) bindings[1], (BaseTextView) bindings[2], (BaseBoldTextView) bindings[3], (BaseBoldTextView) bindings[4], (View) bindings[5], (View) bindings[6]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the binding tags now that the views have been mapped.
        this.mboundView0.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.confirmView.setTag(null);
        this.cancelView.setTag(null);
        setRootTag(root);
        // Ensures a first bind runs, so the views are set up even before any variable arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 8 alone makes all three blocks run, since 8 is part of 9, 12 and 10.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each known variable id goes to its typed setter. The cast fails if a value of another
        // type is passed for that id.
        if (BR.imageUrl == variableId) {
            setImageUrl((String) variable);
        } else if (BR.imageHandler == variableId) {
            setImageHandler((GlobalImageDialog.ImageDialogHandler) variable);
        } else if (BR.imageUri == variableId) {
            setImageUri((Uri) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized (this) {
            // Marks only the caption: the next pass redoes the title view and skips the image and
            // listeners.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    @Override
    public void setImageHandler(@Nullable GlobalImageDialog.ImageDialogHandler ImageHandler) {
        this.mImageHandler = ImageHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.imageHandler);
        super.requestRebind();
    }

    @Override
    public void setImageUri(@Nullable Uri ImageUri) {
        this.mImageUri = ImageUri;
        synchronized (this) {
            // Marks only the image, so the next pass calls setImageURI again and leaves the texts
            // and listeners alone.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.imageUri);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the bits under the lock keeps a concurrent setter's bit for the
        // following pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String caption = mImageUrl;
        GlobalImageDialog.ImageDialogHandler handler = mImageHandler;
        Uri uri = mImageUri;
        // 9 is the imageUrl bit 1 plus the invalidation bit 8.
        if ((dirtyFlags & 9L) != 0) {
            // the dialog passes its caption through the imageUrl variable
            TextBindingAdapter.setText(this.titleView, caption);
        }
        // 12 is the imageUri bit 4 plus 8. For example, setImageUri alone gives flags 4, so only
        // this block runs.
        if ((dirtyFlags & 12L) != 0) {
            this.imageView.setImageURI(uri);
        }
        // 10 is the handler bit 2 plus 8. A null handler clears both click listeners.
        if ((dirtyFlags & 10L) != 0) {
            // confirm runs the dialog's click listener; cancel only closes it
            this.confirmView.setOnClickListener(handler == null ? null : handler::onConfirmClick);
            this.cancelView.setOnClickListener(handler == null ? null : handler::onCancelClick);
        }
    }
    /* flag mapping
        flag 0 (0x1L): imageUrl
        flag 1 (0x2L): imageHandler
        flag 2 (0x4L): imageUri
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
