/*
 * Abstract data-binding base for an image message row. It exposes the row's BaseImageView and two
 * bindable variables, the enclosing RootMessageWithInfo and its ImageMessage, which stay null
 * until a subclass setter assigns them.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.core.bean.ImageMessage;
import app.desty.chat.core.bean.RootMessageWithInfo;

public abstract class ImageMessageItemBinding extends ViewDataBinding {


    @Bindable
    protected RootMessageWithInfo rootMessage;

    @Bindable
    protected ImageMessage imageMessage;

    @NonNull
    public final BaseImageView imageView;

    protected ImageMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
