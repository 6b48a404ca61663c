/*
 * Base binding for a text message. It holds the bindable RootMessageWithInfo and TextMessage and
 * exposes one text view, set once through the constructor; setters and view updates are left to
 * subclasses.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.RootMessageWithInfo;
import app.desty.chat.core.bean.TextMessage;

public abstract class TextMessageBinding extends ViewDataBinding {

    @Bindable
    protected RootMessageWithInfo rootMessage;
    @Bindable
    protected TextMessage textMessage;
    @NonNull
    public final BaseTextView textView;

    protected TextMessageBinding(Object bindingComponent, View root, int localFieldCount, BaseTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
