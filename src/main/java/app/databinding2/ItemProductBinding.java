/*
 * Holds typed references to the views of one product list item, plus the bindable values labels,
 * platform and product that a concrete subclass pushes into those views. A caller gets an instance
 * from bind, which looks up the binding of an already inflated view by the item_product layout id.
 * The caller then supplies values through the abstract setters, and the subclass decides how each
 * value reaches the views.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.enum_bean.Platform;

import bean.ProductBean;

import layout.LayoutIds;

public abstract class ItemProductBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final BaseImageView icon;

    @NonNull
    public final BaseBoldTextView titleText;

    @NonNull
    public final BaseTextView tagText;

    @NonNull
    public final BaseTextView priceText;

    @NonNull
    public final BaseTextView oldPriceText;

    @NonNull
    public final BaseTextView soldText;

    @NonNull
    public final BaseBoldTextView nameText;

    @NonNull
    public final BaseTextView descText;

    @NonNull
    public final View divider;

    @Bindable
    protected String[] labels;

    @Bindable
    protected Platform platform;

    @Bindable
    protected ProductBean product;


    /**
     * The views arrive already resolved, and _localFieldCount tells the base class how many
     * observable sources the subclass may register.
     */
    protected ItemProductBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, BaseImageView icon, BaseBoldTextView titleText, BaseTextView tagText, BaseTextView priceText, BaseTextView oldPriceText, BaseTextView soldText, BaseBoldTextView nameText, BaseTextView descText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.icon = icon;
        this.titleText = titleText;
        this.tagText = tagText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.soldText = soldText;
        this.nameText = nameText;
        this.descText = descText;
        this.divider = divider;
    }


    public abstract void setLabels(@Nullable String[] labels);


    public abstract void setPlatform(@Nullable Platform platform);


    /**
     * Uses the process-wide default binding component, so adapters installed through
     * DataBindingUtil apply here too.
     */
    public static ItemProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ItemProductBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        // The binding is looked up by the item_product layout id, so view must be the root of a
        // layout inflated from it.
        return (ItemProductBinding) ViewDataBinding.bind(dataBindingComponent, view, LayoutIds.item_product);
    }
}
