/*
 * Abstract binding for a root-message layout. It keeps the root layout and the title and subtitle
 * text views, and stores a message with info and a flag that subclasses set through the abstract
 * setters.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.RootMessageWithInfo;

public abstract class RootMessageBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final BaseTextView titleView;
    @NonNull
    public final BaseTextView subtitleView;
    @Bindable
    protected RootMessageWithInfo message;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    @Bindable
    protected Boolean flag;

    protected RootMessageBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout,
                                 BaseTextView titleView, BaseTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * The subclass stores the value and applies it to the title and subtitle views.
     */
    public abstract void setMessage(@Nullable RootMessageWithInfo message);

    public abstract void setFlag(@Nullable Boolean flag);

}
