package app.voucher

import adapter.BaseItemBinder
import bean.ProductBean
import app.desty.chat.R

/**
 * Chooses the product item layout depending on whether the product is in stock.
 */
internal class ProductTypeBinder : BaseItemBinder() {

    init {
        addType<ProductBean> {
            // Chosen per item; zero or negative stock gets the empty layout.
            if (stockCount() > 0) {
                R.layout.item_voucher_product
            } else {
                R.layout.item_voucher_product_empty
            }
        }
    }
}
