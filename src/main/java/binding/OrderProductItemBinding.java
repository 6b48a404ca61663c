/*
 * Declares the abstract binding for an order product row in the `item_order_product_list` layout.
 * It keeps five row views, handed in through the constructor, plus two bindable variables: the
 * size strings and the product. The static `bind` methods take a view that is already inflated and
 * attach a binding to it through `ViewDataBinding.bind`. Subclasses implement `setSizes` and the
 * work that copies the variables into the views.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import bean.OrderProductResponseItem;
import app.res.layouts.LayoutIds;

public abstract class OrderProductItemBinding extends ViewDataBinding {

    /**
     * Size words that the subclass passes to `setHighlightWordsText` along with the product's
     * master SKU. Null is allowed.
     */
    @Bindable protected String[] mSizes;
    /**
     * Product shown in the row. Subclasses read its quantity, name, image, variations, price and
     * master SKU when they rebind.
     */
    @Bindable protected OrderProductResponseItem mProduct;

    @NonNull public final BaseImageView mIvProduct;
    @NonNull public final BaseTextView mTvPrice;
    @NonNull public final BaseBoldTextView mTvSizes;
    @NonNull public final BaseTextView mTvName;
    @NonNull public final BaseTextView mTvSubtitle;

    /**
     * `_localFieldCount` is the number of observable fields the binding watches; the subclass
     * passes 0. The view arguments are stored in the same order they are given.
     */
    protected OrderProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseImageView IvProduct,
                                  BaseTextView TvPrice,
                                  BaseBoldTextView TvSizes,
                                 BaseTextView TvName, BaseTextView TvSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mIvProduct = IvProduct;
        this.mTvPrice = TvPrice;
        this.mTvSizes = TvSizes;
        this.mTvName = TvName;
        this.mTvSubtitle = TvSubtitle;
    }

    public abstract void setSizes(@Nullable String[] Sizes);

    /**
     * Uses the app-wide default binding component, so callers need only the row view.
     */
    public static OrderProductItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrderProductItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if `view` was inflated from `item_order_product_list`; any other
        // layout id would return a different binding type.
        return (OrderProductItemBinding)ViewDataBinding.bind(component, view, LayoutIds.item_order_product_list);
    }

}
