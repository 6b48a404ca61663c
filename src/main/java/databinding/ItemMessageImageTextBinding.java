/*
 * Binds a card of picture, title and text for an image-text message. The three inner views are
 * held in private fields of this class, and only the container is handed to the base class.
 * Setters store the message or content, mark bit 0x1 or 0x2 and request a rebind. executeBindings
 * later reads its snapshot of the bits. It refreshes the picture on any change, and the two texts
 * only on a content change or a full rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding2.TextBindingAdapter;
import app.desty.chat.BR;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.ImageTextMessage;
import app.desty.chat.core.bean.RootMessageWithInfo;

/**
 * Binding of item_message_image_text: a card with picture, title and text. Dirty bits: 0x1 message,
 * 0x2 content, 0x4 a full rebind.
 */
public class ItemMessageImageTextBinding extends ImageTextMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Set once from the binding array and never reassigned; the same holds for the title and text
     * fields below.
     */
    @NonNull
    private final BaseImageView mImage;
    @NonNull
    private final BaseTextView mTitle;
    @NonNull
    private final BaseTextView mText;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMessageImageTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: container at 0, picture at 1, title at 2 and text at 3, matching the casts
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemMessageImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the container goes to the base class; the 0 means there are no observable fields.
        super(bindingComponent, root, 0, (LinearLayoutCompat) bindings[0]);
        this.mImage = (BaseImageView) bindings[1];
        this.mTitle = (BaseTextView) bindings[2];
        this.mText = (BaseTextView) bindings[3];
        this.container.setTag(null);
        this.mImage.setTag(null);
        this.mTitle.setTag(null);
        this.mText.setTag(null);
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
            // Content of the wrong type binds as null, which blanks the picture address, the title
            // and the text.
            setContent(variable instanceof ImageTextMessage ? (ImageTextMessage) variable : null);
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

    public void setContent(@Nullable ImageTextMessage value) {
        this.imageTextMessage = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Nullable
    public ImageTextMessage getContent() {
        return imageTextMessage;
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
            // Clearing inside the lock means a setter that races this pass re-marks its bit
            // instead of being dropped.
            mDirtyFlags = 0;
        }
        RootMessageWithInfo message = rootMessage;
        String msgUid = message != null && message.getRootMessage() != null ? message.getRootMessage().getMsgUid() : null;
        ImageTextMessage content = imageTextMessage;
        if ((dirtyFlags & 0x7L) != 0) {
            // The address comes from getImageUri, and the message id travels alongside it; a null
            // content gives a null address.
            BaseImageView.loadImage(mImage, msgUid, content != null ? content.getImageUri() : null, null, null, null, null);
        }
        // Example: setContent followed by setMessage before the frame leaves 0x3. 0x3 & 0x6 is
        // 0x2, so the title and text are refreshed once.
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(mTitle, content != null ? content.getTitle() : null);
            TextBindingAdapter.setText(mText, content != null ? content.getContent() : null);
        }
    }
}
