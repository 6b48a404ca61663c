/*
 * Abstract base for the third-party connection screen binding. It declares two bindable variables,
 * a PlatformBindViewModel and a click proxy, for a subclass to set and bind. It keeps final public
 * references to a container, an icon and a button row passed in by the subclass constructor, and
 * passes localFieldCount straight to ViewDataBinding as the number of observable slots.
 */
package settingbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.setting.page.bind.connect.Connect3rdPartActivity;

import bind.PlatformBindViewModel;

public abstract class Connect3rdPartBaseBinding extends ViewDataBinding {
    // variables
    @Bindable protected PlatformBindViewModel mViewModel;
    @Bindable protected Connect3rdPartActivity.ClickProxy mEventHandler;


    @NonNull
    public final android.widget.FrameLayout mContainer;
    @NonNull
    public final app.desty.chat.common.widget.base.BaseImageView mIcon;
    @NonNull
    public final android.widget.LinearLayout mButtonsLayout;

    protected Connect3rdPartBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout container
        , app.desty.chat.common.widget.base.BaseImageView icon
        , android.widget.LinearLayout buttonsLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mContainer = container;
        this.mIcon = icon;
        this.mButtonsLayout = buttonsLayout;
    }
}
