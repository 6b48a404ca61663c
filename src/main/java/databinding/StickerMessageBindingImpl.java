/*
 * Loads a sticker message's image, keyed by its root message uid, into an image view that is the
 * layout's only mapped view. setVariable sends BR.data to setRootMessage and BR.stickerMessage to
 * setStickerMessage; each stores its value, sets its bit and requests a rebind. executeBindings
 * takes and clears the flags under the lock and turns on the placeholder only on a full rebind. It
 * reloads the image whenever any bit is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.core.bean.RootMessage;
import app.desty.chat.core.bean.RootMessageWithInfo;
import app.desty.chat.core.bean.StickerMessage;
import app.desty.chat.BR;

public class StickerMessageBindingImpl extends StickerMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // bit 0: root message, bit 1: sticker message, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public StickerMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot is mapped, and slot 0 is the image view passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.data == variableId) {
            // BR.data carries the root message here, not the sticker message.
            setRootMessage((RootMessageWithInfo) variable);
            return true;
        }
        if (BR.stickerMessage == variableId) {
            setStickerMessage((StickerMessage) variable);
            return true;
        }
        return false;
    }

    public void setRootMessage(@Nullable RootMessageWithInfo rootMessage) {
        this.rootMessage = rootMessage;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public void setStickerMessage(@Nullable StickerMessage stickerMessage) {
        this.stickerMessage = stickerMessage;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.stickerMessage);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        RootMessageWithInfo rootMessage = this.rootMessage;
        StickerMessage stickerMessage = this.stickerMessage;
        // Mask 7 covers both value bits and the full-rebind bit, so a change to either message
        // reloads the image with both current values. For example, setStickerMessage alone leaves
        // the flags at 2, and 2 & 7 = 2 starts a reload that still reads the stored root message.
        long rootMessageDirty = dirtyFlags & 7L;
        RootMessage rootMessageRootMessage = null;
        String stickerMessageImageUri = null;
        String rootMessageRootMessageMsgUid = null;

        if (rootMessageDirty != 0L) {
            if (rootMessage != null) {
                rootMessageRootMessage = rootMessage.getRootMessage();
            }
            if (stickerMessage != null) {
                stickerMessageImageUri = stickerMessage.getImageUri();
            }
            // The uid is read through two nullable steps. If the root message or its inner
            // RootMessage is null, the uid stays null and goes to loadImage as null.
            if (rootMessageRootMessage != null) {
                rootMessageRootMessageMsgUid = rootMessageRootMessage.getMsgUid();
            }
        }

        // Only invalidateAll sets bit 2. The placeholder flag is therefore applied on the first
        // pass and after later full invalidations, but not after single setter calls.
        if ((dirtyFlags & 4) != 0) {
            BaseImageView.setShowPlaceholder(this.imageView, true);
        }
        if (rootMessageDirty != 0L) {
            // The uid and image URI are the only values taken from the messages; every other
            // argument except the trailing 160 is null.
            BaseImageView.loadImage(this.imageView, rootMessageRootMessageMsgUid, (String) null, stickerMessageImageUri, null, null, 160);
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
            // Leaving only bit 2 satisfies both checks in executeBindings, since 4 & 7 and 4 & 4
            // are both non-zero.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    private StickerMessageBindingImpl(DataBindingComponent bindingComponent,View root,Object[] bindings) {
        super(bindingComponent, root, 0, (BaseImageView) bindings[0]);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
