/*
 * Abstract binding for the session search screen. It keeps final references to the root constraint
 * layout, a search edit field, a frame container, a filter image button and a MagicIndicator tab
 * strip. It also declares two bindable inputs: a search view model and the activity's click proxy.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import messagesearch.SessionSearchViewModel;
import app.desty.chat.common.widget.base.BaseEditWithoutTitleView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.message.page.search.SessionSearchActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class SessionSearchBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final BaseEditWithoutTitleView searchEdit;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final BaseImageView filterButton;
    @NonNull
    public final MagicIndicator tabIndicator;
    @Bindable
    protected SessionSearchViewModel viewModel;
    @Bindable
    protected SessionSearchActivity.ClickProxy clickHandler;

    /**
     * Lets ViewDataBinding set up the binding component, root view and observable-field count,
     * then stores each view in parameter order; no setters for the bindable inputs exist here.
     */
    protected SessionSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, BaseEditWithoutTitleView searchEdit, FrameLayout container, BaseImageView filterButton, MagicIndicator tabIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.searchEdit = searchEdit;
        this.container = container;
        this.filterButton = filterButton;
        this.tabIndicator = tabIndicator;
    }
}
