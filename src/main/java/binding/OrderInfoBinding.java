/*
 * Abstract binding with no view references, only a bindable order field. A concrete subclass
 * implements setOrderInfo, which accepts null.
 */
package binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import bean.OrderResponseItem;

public abstract class OrderInfoBinding extends ViewDataBinding {

    @Bindable
    protected OrderResponseItem orderInfo;

    protected OrderInfoBinding(Object component, View root, int bindingIndex) {
        super(component, root, bindingIndex);
    }

    public abstract void setOrderInfo(@Nullable OrderResponseItem orderInfo);
}
