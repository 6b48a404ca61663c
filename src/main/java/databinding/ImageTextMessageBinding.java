/*
 * Base binding for an image-and-text message row. It holds the bindable RootMessageWithInfo and
 * ImageTextMessage and exposes the LinearLayoutCompat container, assigned once in the constructor.
 * Setters and view updates are left to subclasses.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.core.bean.ImageTextMessage;
import app.desty.chat.core.bean.RootMessageWithInfo;

public abstract class ImageTextMessageBinding extends ViewDataBinding {

    @Bindable
    protected RootMessageWithInfo rootMessage;
    @Bindable
    protected ImageTextMessage imageTextMessage;
    @NonNull
    public final LinearLayoutCompat container;

    protected ImageTextMessageBinding(Object bindingComponent, View root, int localFieldCount, LinearLayoutCompat container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
