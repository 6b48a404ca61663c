/*
 * Abstract binding for the order search item layout. It holds the root layout, the image view and
 * three text views, all supplied by a concrete subclass, plus bindable keywords and order fields
 * for the layout's expressions. bind resolves a binding for an existing view by calling
 * bindWithComponent with the default component.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import bean.OrderResponseItem;
import app.res.layouts.LayoutIds;

public abstract class ItemOrderSearchBinding extends ViewDataBinding {

    @NonNull
    public final BaseImageView imageView;
    @Bindable
    protected String[] keywords;
    @Bindable
    protected OrderResponseItem orderInfo;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final BaseBoldTextView boldTitleView;
    @NonNull
    public final BaseTextView subtitleView;
    @NonNull
    public final BaseTextView titleView;

    /**
     * View references are assigned once here and never change. The root layout is kept separately
     * from the root view passed to the superclass.
     */
    protected ItemOrderSearchBinding(Object component, View root, int bindingIndex, ConstraintLayout rootLayout, BaseImageView imageView, BaseTextView titleView, BaseBoldTextView boldTitleView, BaseTextView subtitleView) {
        super(component, root, bindingIndex);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.boldTitleView = boldTitleView;
        this.subtitleView = subtitleView;
    }

    public static ItemOrderSearchBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOrderSearchBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The result is cast, so the binding created for item_order_search must be this type or a
        // subclass of it.
        return (ItemOrderSearchBinding) ViewDataBinding.bind(component, view, LayoutIds.item_order_search);
    }

    public abstract void setKeywords(@Nullable String[] keywords);
}
