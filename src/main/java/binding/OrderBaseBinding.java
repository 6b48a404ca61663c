/*
 * Abstract binding with no views or variables of its own; it only forwards the component, root and
 * index to ViewDataBinding.
 */
package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OrderBaseBinding extends ViewDataBinding {

    protected OrderBaseBinding(Object component, View root, int bindingIndex) {
        super(component, root, bindingIndex);
    }
}
