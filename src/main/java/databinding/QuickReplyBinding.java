/*
 * Declares a quick reply screen binding: it keeps the root layout and edit view handed in by the
 * subclass constructor, plus a bindable view model and a bindable click handler proxy. No setters
 * are declared here, so storing and binding those two values is left to subclasses, and both stay
 * null until then.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseEditWithoutTitleView;
import app.desty.chat.message.page.quick_reply.QuickReplyActivity;
import app.desty.chat.message.page.quick_reply.QuickReplyViewModel;

public abstract class QuickReplyBinding extends ViewDataBinding {

    protected QuickReplyBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout RootLayout
        , BaseEditWithoutTitleView EditView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = RootLayout;
        this.editView = EditView;
    }

    @Bindable
    protected QuickReplyViewModel viewModel;

    @Bindable
    protected QuickReplyActivity.ClickProxy handler;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final BaseEditWithoutTitleView editView;

}
