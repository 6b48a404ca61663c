/*
 * Binds one RootMessageWithInfo to an avatar image: it loads the message's avatar URL with Glide
 * request options chosen by whether the root message is from a buyer, and sets the avatar's
 * constraint bias to 0 for a buyer and 1 otherwise. setMessageInfo and invalidateAll set bits in
 * dirtyFlags under the lock and request a rebind. executeBindings takes and clears them and, when
 * bit 0x1 or 0x2 is set, recomputes both values and applies them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.ImageOptions;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.core.bean.RootMessageWithInfo;
import app.desty.chat.BR;

public class MessageAvatarBindingImpl extends MessageAvatarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray SPARSE_VIEWS = null;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long dirtyFlags = -1;
    
    @NonNull
    private final ConstraintLayout rootLayout;

    public MessageAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the root ConstraintLayout, 1 the avatar image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_VIEWS));
    }

    private MessageAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields, which is why onFieldChange always returns false; changes
        // inside a message object show only after setMessageInfo is called again.
        super(bindingComponent, root, 0
            , (BaseImageView) bindings[1]
            );
        this.avatar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // 0x2 means everything; together with 0x1 (message set) it makes up the 0x3 mask
            // tested in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The message is bound under the variable id item, not messageInfo.
        if (BR.item == variableId) {
            setMessageInfo((RootMessageWithInfo) variable);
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

    @Override
    public void setMessageInfo(@Nullable app.desty.chat.core.bean.RootMessageWithInfo MessageInfo) {
        this.messageInfo = MessageInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so changes made during this pass are kept for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int rootMessageIsBuyerViewIntegerConstraintVerticalBias = 0;
        java.lang.String messageInfoShowAvatarUrl = null;
        boolean rootMessageIsBuyer = false;
        app.desty.chat.core.bean.RootMessage rootMessage = null;
        app.desty.chat.core.bean.RootMessageWithInfo messageInfo = this.messageInfo;
        com.bumptech.glide.request.RequestOptions messageInfoAvatarOptionsIsBuyer = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null message or root message leaves isBuyer false and the URL null, so the
                // image is loaded with a null URL, the non-buyer options and bias 1.
                if (messageInfo != null) {
                    // read messageInfo.getRootMessage()
                    rootMessage = messageInfo.getRootMessage();
                }
                if (rootMessage != null) {
                    // read messageInfo.getRootMessage().isBuyer()
                    rootMessageIsBuyer = rootMessage.isBuyer();
                }

            if((dirtyFlags & 0x3L) != 0) {
                if(rootMessageIsBuyer) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                if (messageInfo != null) {
                    // read messageInfo.getShowAvatarUrl()
                    messageInfoShowAvatarUrl = messageInfo.getShowAvatarUrl();
                }


                // read messageInfo.getRootMessage().isBuyer() ? 0 : 1
                rootMessageIsBuyerViewIntegerConstraintVerticalBias = rootMessageIsBuyer ? 0 : 1;


                // read ImageOptions.INSTANCE.getAvatarOptions(messageInfo.getRootMessage().isBuyer())
                messageInfoAvatarOptionsIsBuyer = ImageOptions.INSTANCE.getAvatarOptions(rootMessageIsBuyer);
        }
        // For example, isBuyer true gives bias 0 and false gives bias 1, passed with 0.0f as the
        // last argument.
        if ((dirtyFlags & 0x3L) != 0) {

                BaseImageView.loadImage(this.avatar, null, messageInfoShowAvatarUrl, null, messageInfoAvatarOptionsIsBuyer, null, null);
                app.desty.chat.common.binding_adapter.ViewBindingAdapters.setConstraintBias(this.avatar, rootMessageIsBuyerViewIntegerConstraintVerticalBias, 0.0f);
        }
    }
}
