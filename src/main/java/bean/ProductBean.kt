package bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A store product, as the product list and a voucher's product list give it. It travels between
 * the list, the detail page and the chat screen as the "ProductBean"/"product" extra.
 */
@Serializable
@Parcelize
data class ProductBean(
    val itemId: String = "",
    val itemSku: String = "",
    val name: String = "",
    val imageUrl: String = "",
    /** The product's page on the marketplace. */
    val productUrl: String = "",
    val minPrice: Double = 0.0,
    val maxPrice: Double = 0.0,
    val stock: Int = 0,
    val unit: String = "",
) : Parcelable {

    /** The card title of a sent product: its name. */
    val title: String get() = name

    val url: String get() = productUrl

    /** The price shown in lists: one price, or "min - max" when the variants differ. */
    val price: String
        get() = if (minPrice == maxPrice) plain(minPrice) else "${plain(minPrice)} - ${plain(maxPrice)}"

    private fun plain(value: Double): String = value.toBigDecimal().stripTrailingZeros().toPlainString()
}
