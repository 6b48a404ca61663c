/*
 * Declares the shared shape of an avatar binding: the avatar image view, given by the subclass
 * constructor, and a bindable messageInfo that subclasses store and bind through setMessageInfo.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.core.bean.RootMessageWithInfo;

public abstract class MessageAvatarBinding extends ViewDataBinding {

    protected MessageAvatarBinding(Object bindingComponent, View root, int localFieldCount
        , BaseImageView Avatar) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = Avatar;
    }
    public abstract void setMessageInfo(@Nullable RootMessageWithInfo MessageInfo);

    @Bindable
    protected RootMessageWithInfo messageInfo;
    @NonNull
    public final BaseImageView avatar;

}
