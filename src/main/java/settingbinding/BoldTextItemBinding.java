/*
 * Abstract binding for an item layout that holds one bold text view. It exposes that view and two
 * bindable variables, a display text and a string value, which a concrete subclass applies through
 * the two abstract setters.
 */
package settingbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseBoldTextView;

public abstract class BoldTextItemBinding extends ViewDataBinding {

    @NonNull
    public final BaseBoldTextView textView;

    @Bindable
    protected CharSequence mDisplayText;

    @Bindable
    protected String mTextValue;

    protected BoldTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseBoldTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public abstract void setDisplayText(@Nullable CharSequence displayText);

    public abstract void setTextValue(@Nullable String textValue);

}
