/*
 * Base binding for a layout whose one bound value is a SessionFilterHeader; BoldTextBindingImpl
 * stores that value and writes its title into a view.
 */
package databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.session.SessionFilterHeader;

public abstract class BoldTextBinding extends ViewDataBinding {

    @Bindable
    protected SessionFilterHeader textData;

    protected BoldTextBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
