/*
 * Abstract base holding one bindable platform guide view model; it declares no setter and only
 * forwards its constructor arguments to ViewDataBinding.
 */
package settingbinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import evvavio.PlatformGuideViewModel;

public abstract class SimpleModelBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected PlatformGuideViewModel mModel;
    protected SimpleModelBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
