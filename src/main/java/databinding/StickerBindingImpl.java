/*
 * Loads a Sticker's URL into an image view inside a constraint layout. setSticker, reached
 * directly or through setVariable with BR.data, stores the sticker, sets bit 0 and requests a
 * rebind. executeBindings then takes and clears the flags under the lock and reloads the image
 * when bit 0 or the full-rebind bit 1 is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.core.bean.Sticker;
import app.desty.chat.BR;

public class StickerBindingImpl extends StickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final BaseImageView imageView;

    // bit 0: sticker, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public StickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: 0 is the root constraint layout passed to the superclass, and 1 is
        // the image view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.data == variableId) {
            setSticker((Sticker) variable);
            return true;
        }
        return false;
    }

    public void setSticker(@Nullable Sticker sticker) {
        this.sticker = sticker;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        Sticker sticker = this.sticker;
        // Mask 3 covers the sticker bit and the full-rebind bit. The constructor's invalidateAll
        // leaves the flags at 2, and 2 & 3 = 2 triggers the first load.
        long stickerDirty = dirtyFlags & 3L;
        String stickerUrl = null;

        if (stickerDirty != 0L) {
            // A null sticker leaves the URL null, and loadImage is still called with it.
            if (sticker != null) {
                stickerUrl = sticker.getUrl();
            }
        }

        if (stickerDirty != 0L) {
            // The URL is the only value taken from the sticker; every other argument apart from
            // the trailing 80 is null.
            BaseImageView.loadImage(this.imageView, null, (String) null, stickerUrl, null, null, 80);
        }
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
        synchronized (this) {
            // Leaves only bit 1, which the mask in executeBindings includes, so the next pass
            // reloads the image.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private StickerBindingImpl(DataBindingComponent bindingComponent,View root,Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.imageView = (BaseImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
