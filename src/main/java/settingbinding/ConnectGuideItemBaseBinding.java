/*
 * Abstract binding base whose only state is a bindable guide view model, which subclasses assign
 * to mViewModel and bind their views from.
 */
package settingbinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import evvavio.LazadaGuideViewModel;

/**
 * The view model is kept in a protected field so the subclass's setViewModel and executeBindings
 * can use it directly.
 */
public abstract class ConnectGuideItemBaseBinding extends ViewDataBinding {

    @Bindable
    protected LazadaGuideViewModel mViewModel;

    protected ConnectGuideItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
