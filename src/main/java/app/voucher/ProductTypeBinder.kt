package app.voucher

import com.drake.brv.BindingAdapter
import bean.ProductBean
import app.desty.chat.BR
import app.desty.chat.R
import androidx.databinding.ViewDataBinding

/**
 * Chooses the product item layout depending on whether the product is in stock.
 */
internal class ProductTypeBinder : BindingAdapter() {

    init {
        addType<ProductBean> {
            // Chosen per item; zero or negative stock gets the empty layout.
            if ((this as ProductBean).stock > 0) {
                R.layout.item_voucher_product
            } else {
                R.layout.item_voucher_product_empty
            }
        }
        // the in-stock row's binding names its product "stock" (the list sets it as "item")
        onBind { getBinding<ViewDataBinding>().setVariable(BR.stock, getModel()) }
    }
}
