/*
 * Declares the views of an order list item and its three bindable variables, platform, titles and
 * item, for a concrete subclass to bind. The static bind methods attach a binding to an already
 * inflated view of the item_order_list layout through ViewDataBinding.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import d4.OrderListItem;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.enum_bean.Platform;
import app.res.layouts.LayoutIds;

public abstract class ItemOrderListBinding extends ViewDataBinding {
    @NonNull

    public final Barrier barrier;
    @NonNull

    public final LinearLayoutCompat container;
    @NonNull

    public final RecyclerView recyclerView;
    @NonNull

    public final BaseTextView labelText;
    @NonNull

    public final BaseTextView valueText;
    @NonNull

    public final BaseTextView statusText;
    @NonNull

    public final BaseBoldTextView nameText;
    @NonNull

    public final BaseTextView priceText;
    @NonNull

    public final BaseBoldTextView amountText;
    @NonNull

    public final BaseTextView timeText;
    @NonNull

    public final BaseBoldTextView totalText;
    @NonNull

    public final BaseTextView remarkText;
    @NonNull

    public final View divider;
    // variables
    @Bindable

    protected Platform platform;
    @Bindable

    protected String[] titles;
    @Bindable

    protected OrderListItem item;

    /**
     * Stores the thirteen views the subclass pulls from the mapped layout; _localFieldCount is
     * forwarded unchanged to the base class.
     */
    protected ItemOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , LinearLayoutCompat container
        , RecyclerView recyclerView
        , BaseTextView labelText
        , BaseTextView valueText
        , BaseTextView statusText
        , BaseBoldTextView nameText
        , BaseTextView priceText
        , BaseBoldTextView amountText
        , BaseTextView timeText
        , BaseBoldTextView totalText
        , BaseTextView remarkText
        , View divider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.container = container;
        this.recyclerView = recyclerView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.amountText = amountText;
        this.timeText = timeText;
        this.totalText = totalText;
        this.remarkText = remarkText;
        this.divider = divider;
    }
    public abstract void setPlatform(@Nullable Platform var1);
    public abstract void setTitles(@Nullable String[] var1);

    /**
     * Uses the default component from DataBindingUtil, so any binding component registered there
     * is applied to this view.
     */
    public static ItemOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks up the binding for view using the item_order_list layout id and casts the result. The
     * Object parameter lets callers pass a specific DataBindingComponent.
     */
    @Deprecated
    public static ItemOrderListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return ((ItemOrderListBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.item_order_list));
    }
}
