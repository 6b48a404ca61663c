/*
 * Declares an abstract binding with no view references and one bindable order. Subclasses
 * implement `setOrder` to store the order and refresh their views.
 */
package binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import bean.OrderResponseItem;

public abstract class OrderTotalBaseBinding extends ViewDataBinding {

    /**
     * Order that subclasses read when they rebind. It remains null until `setOrder` is called.
     */
    @Bindable protected OrderResponseItem mOrder;

    protected OrderTotalBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);

    }

    public abstract void setOrder(@Nullable OrderResponseItem item);

}
