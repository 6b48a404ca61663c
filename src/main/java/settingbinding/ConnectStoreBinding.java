/*
 * Abstract base declaring two bindable variables, a tour guide view model and a store click proxy,
 * with no setters for either and a constructor that only forwards its arguments.
 */
package settingbinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.setting.page.bind.connect.ConnectStoreActivity;
import app.chat.guide.TourGuideViewModel;

public abstract class ConnectStoreBinding extends ViewDataBinding {
    @Bindable
    protected TourGuideViewModel viewModel;
    @Bindable
    protected ConnectStoreActivity.ConnectStoreClickProxy clickProxy;

    protected ConnectStoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
