/*
 * Declares a quick reply group row binding: it keeps the root layout and expand icon handed in by
 * the subclass constructor, plus a bindable item, which QuickReplyGroupItemBindingImpl sets
 * through setItem and uses for the title and the icon's rotation.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.core.bean.QuickReplyGroupWithItem;

public abstract class QuickReplyGroupItemBinding extends ViewDataBinding {

    protected QuickReplyGroupItemBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout RootLayout
        , BaseImageView ExpandIcon) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = RootLayout;
        this.expandIcon = ExpandIcon;
    }

    @Bindable
    protected QuickReplyGroupWithItem item;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final BaseImageView expandIcon;

}
