/*
 * Abstract base for a platform item layout: it exposes three views publicly and holds the item and
 * click-listener variables, which subclasses store and bind through the abstract setters.
 */
package settingbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import v4.PlatformClickHandler;

public abstract class ConnectPlatformItemBinding extends ViewDataBinding {
    // fields
    @NonNull
    public final BaseImageView imageView;
    @NonNull
    public final BaseTextView titleView;
    @NonNull
    public final BaseBoldTextView boldTitleView;
    // variables
    @Bindable
    protected PlatformClickHandler mItem;
    @Bindable
    protected View.OnClickListener mClickListener;
    /**
     * The views come from the subclass's mapped bindings array and are stored as given for public
     * access.
     */
    protected ConnectPlatformItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BaseImageView imageView
        , BaseTextView titleView
        , BaseBoldTextView boldTitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.boldTitleView = boldTitleView;
    }

    /**
     * The list binding routes BR.handler to this setter and hands the item to each included row.
     */
    public abstract void setItem(@Nullable PlatformClickHandler item);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
