/*
 * Abstract binding that only declares a bindable message-with-info input on top of
 * ViewDataBinding's setup.
 */
package databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.core.bean.RootMessageWithInfo;

public abstract class MessageInfoBinding extends ViewDataBinding {
    @Bindable
    protected RootMessageWithInfo info;

    protected MessageInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
