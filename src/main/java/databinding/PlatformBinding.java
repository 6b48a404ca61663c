/*
 * Declares three bindable variables, flag, count and platform, each with an abstract setter that a
 * subclass implements to store and bind the value; only platform can be read from outside, through
 * getPlatform.
 */
package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.core.enum_bean.Platform;

public abstract class PlatformBinding extends ViewDataBinding {

    protected PlatformBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setFlag(@Nullable Boolean flag);

    @Bindable
    protected Boolean flag;
    public abstract void setCount(@Nullable Integer count);

    @Bindable
    protected Integer count;
    public abstract void setPlatform(@Nullable Platform platform);

    @Bindable
    protected Platform platform;

    @Nullable
    public Platform getPlatform() {
        return platform;
    }
}
