/*
 * Declares a two-label title row whose left and right texts are bindable strings; the setters and
 * the binding work are left to an implementation subclass.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseTextView;

public abstract class ViewTitleTextBinding extends ViewDataBinding {
    @NonNull

    public final BaseTextView leftTextView;
    @NonNull

    public final BaseTextView rightTextView;
    // variables
    @Bindable

    protected String leftText;
    @Bindable

    protected String rightText;

    protected ViewTitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BaseTextView leftTextView
        , BaseTextView rightTextView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftTextView = leftTextView;
        this.rightTextView = rightTextView;
    }
    /**
     * Each setter replaces one string, and the implementation refreshes only the matching label.
     */
    public abstract void setLeftText(@Nullable String var1);
    public abstract void setRightText(@Nullable String var1);
}
