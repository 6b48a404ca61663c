/*
 * Abstract binding holding a plain title view, a bold title view and a bindable order. Concrete
 * subclasses supply setOrderInfo, which accepts null.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseTextView;
import bean.OrderResponseItem;

public abstract class OrderDetailBinding extends ViewDataBinding {

    @NonNull
    public final BaseBoldTextView boldTitleView;
    @Bindable
    protected OrderResponseItem orderInfo;
    @NonNull
    public final BaseTextView titleView;

    /**
     * Both title views are fixed at construction and marked non-null, so callers can use them
     * without checks once the binding exists.
     */
    protected OrderDetailBinding(Object component, View root, int bindingIndex, BaseTextView titleView, BaseBoldTextView boldTitleView) {
        super(component, root, bindingIndex);
        this.titleView = titleView;
        this.boldTitleView = boldTitleView;
    }

    public abstract void setOrderInfo(@Nullable OrderResponseItem orderInfo);
}
