/*
 * Abstract binding for a page with an included toolbar. It exposes the parent LinearLayout and
 * holds one bindable LoginInputViewModel, which the concrete subclass reads when it binds.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import login.viewmodel.LoginInputViewModel;

public abstract class ToolbarPageBinding extends ViewDataBinding {

    @Bindable
    protected LoginInputViewModel mModel;

    @NonNull
    public final LinearLayout layParent;

    protected ToolbarPageBinding(Object _bindingComponent, View _root,
                                 int _localFieldCount, LinearLayout layParent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layParent = layParent;
    }
}
