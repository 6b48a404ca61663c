/*
 * Abstract binding that holds a single text view field and declares no bindable variables, so a
 * subclass only has to map the view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseTextView;

public abstract class TextViewBinding extends ViewDataBinding {

    @NonNull
    public final BaseTextView tv;

    protected TextViewBinding(Object _bindingComponent, View _root,
                              int _localFieldCount, BaseTextView tv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tv = tv;
    }
}
