/*
 * Shows the picture of an image message in one image view. The message wrapper supplies the id
 * passed to the image loader. The image content supplies both a remote address and a local uri.
 * Either setter marks a bit and requests a rebind. executeBindings then snapshots and clears the
 * bits and, if any bit is set, reloads the picture with both sources.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.desty.chat.BR;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.core.bean.ImageMessage;
import app.desty.chat.core.bean.RootMessageWithInfo;

/**
 * Binding of item_message_image: the picture of an image message, remote address first, else the local file.
 * Dirty bits: 0x1 message, 0x2 content, 0x4 a full rebind.
 */
public class ItemMessageImageBinding extends ImageMessageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMessageImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot: the image view, which is also the layout's root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemMessageImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so onFieldChange never has work to do.
        super(bindingComponent, root, 0, (BaseImageView) bindings[0]);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (BR.message == variableId) {
            setMessage((RootMessageWithInfo) variable);
        } else if (BR.content == variableId) {
            // Content that is not an ImageMessage becomes null, and the view then loads with a
            // null address and a null local uri.
            setContent(variable instanceof ImageMessage ? (ImageMessage) variable : null);
        } else {
            return false;
        }
        return true;
    }

    public void setMessage(@Nullable RootMessageWithInfo value) {
        this.rootMessage = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Nullable
    public RootMessageWithInfo getMessage() {
        return rootMessage;
    }

    public void setContent(@Nullable ImageMessage value) {
        this.imageMessage = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Nullable
    public ImageMessage getContent() {
        return imageMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under one lock lets a concurrent setter leave its bit
            // for the following pass.
            mDirtyFlags = 0;
        }
        RootMessageWithInfo message = rootMessage;
        String msgUid = message != null && message.getRootMessage() != null ? message.getRootMessage().getMsgUid() : null;
        ImageMessage content = imageMessage;
        // Every bit counts here: 0x1, 0x2 and 0x4 each give a nonzero result against 0x7, so a
        // message change, a content change or a full rebind all reload the picture.
        if ((dirtyFlags & 0x7L) != 0) {
            BaseImageView.loadImage(imageView, msgUid, content != null ? content.getShowImageUrl() : null,
                    content != null ? content.getLocalUri() : null, null, null, null);
        }
    }
}
