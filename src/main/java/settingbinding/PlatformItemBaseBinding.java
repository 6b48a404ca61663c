package settingbinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.core.enum_bean.Platform;
import v4.PlatformClickHandler;

/**
 * Declares the click handler and platform as bindable variables. Either one may be set to null.
 */
public abstract class PlatformItemBaseBinding extends ViewDataBinding {

    @Bindable
    protected PlatformClickHandler mClickHandler;

    @Bindable
    protected Platform mPlatform;

    protected PlatformItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setClickHandler(@Nullable PlatformClickHandler clickHandler);

    public abstract void setPlatform(@Nullable Platform platform);

}
