/*
 * Order record decoded from JSON, where each SerialName maps a JSON key to a property, and
 * defaults turn missing keys into empty strings, zeros or empty lists. The JSON key groupId fills
 * sessionId. shopInfo and sessionInfo are marked Transient, so decoding never fills them; callers
 * assign them afterwards, which is why they are var. The computed properties below turn the raw
 * values into display text: status name, platform label, dash placeholders and formatted dates.
 */
package bean

import android.os.Parcelable
import app.desty.chat.common.enum_bean.OrderStatus
import app.desty.chat.core.bean.SessionWithInfo
import app.desty.chat.core.bean.ShopInfo
import app.desty.chat.core.enum_bean.Platform
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import util.DateFormatter
import util.ResourceHelper

/**
 * 新订单数据
 * @param buyerName 买家
 */

@Serializable
@Parcelize
data class OrderResponseItem(
    @SerialName("buyerName")
    val buyerName: String="",
    @SerialName("buyerNotes")
    val buyerNotes: String="",
    @SerialName("buyerPhone")
    val buyerPhone: String="",
    @SerialName("buyerUserId")
    val buyerUserId: String="",
    @SerialName("courier")
    val courier: String="",
    @SerialName("createTime")
    val createTime: Long=0L,
    @SerialName("createdDate")
    val createdDate: Long=0L,
    @SerialName("deliveryDeadlines")
    val deliveryDeadlines: Long=0L,
    @SerialName("insurance")
    val insurance: String="",
    @SerialName("neworderDetailInfos")
    val newOrderProductResponseItems: List<OrderProductResponseItem> = listOf(),
    @SerialName("orderDetailInfos")
    val orderProductResponseItems: List<OrderProductResponseItem> = listOf(),
    @SerialName("orderSn")
    val orderSn: String="",
    @SerialName("orderStates")
    val orderStates: String="",
    @SerialName("paymentMethod")
    val paymentMethod: String="",
    @SerialName("platform")
    val platform: Int=0,
    @SerialName("recipientAddress")
    val recipientAddress: String="",
    @SerialName("shippingCost")
    val shippingCost: Int=0,
    @SerialName("shopId")
    val shopId: String="",
    @Transient
    var shopInfo: ShopInfo? = null,
    @SerialName("storeDiscount")
    val storeDiscount: Int=0,
    @SerialName("subtotal")
    val subtotal: Int=0,
    @SerialName("totalPrice")
    val totalPrice: Int=0,
    @SerialName("totalQty")
    val totalQty: Int=0,
    @SerialName("updateTime")
    val updateTime: Long=0L,
    @SerialName("shipmentNumber")
    val shipmentNumber: String="",
    @SerialName("groupId")
    val sessionId: String?=null,
    /** 客服信息 */
    @Transient var sessionInfo:SessionWithInfo?=null
): Parcelable {
    // The raw orderStates string is resolved through OrderStatus.getByType, and the display name
    // of the matching status is returned.
    val orderStatusText: String
        get() = OrderStatus.getByType(orderStates).showName

    // The numeric platform code goes through Platform.fromApiType and becomes a localized label;
    // any result other than these four platforms gives an empty string.
    val platformName: String
        get() = when (Platform.fromApiType(platform)) {
            Platform.Tiktok -> ResourceHelper.getString(app.desty.chat.R.string.platform_tiktok)
            Platform.Tokopedia -> ResourceHelper.getString(app.desty.chat.R.string.platform_tokopedia)
            Platform.Lazada -> ResourceHelper.getString(app.desty.chat.R.string.platform_lazada)
            Platform.Shopee -> ResourceHelper.getString(app.desty.chat.R.string.platform_shopee)
            else -> ""
        }

    /** Prefers the new product list, falling back to the old one when it is empty. */
    val orderProductItems: List<OrderProductResponseItem>
        get() = if (newOrderProductResponseItems.isEmpty()) orderProductResponseItems else newOrderProductResponseItems

    // An empty shipment number shows as "-" so the field never renders blank.
    val shipmentNumberOrDash: String
        get() = shipmentNumber.ifEmpty { "-" }

    val courierOrDash: String
        get() = courier.ifEmpty { "-" }

    // createdDate is taken as seconds and multiplied by 1000 for the formatter, so 1700000000
    // becomes 1700000000000 milliseconds.
    val createdDateFormatted: String
        get() = DateFormatter.formatMillis(createdDate * 1000, "dd MMM yyyy HH:mm:ss")

    // Zero, which is also the default when the key is absent, shows "-" instead of a formatted
    // date; other values get the same seconds-to-milliseconds conversion.
    val deliveryDeadlineFormatted: String
        get() = if (deliveryDeadlines == 0L) "-" else DateFormatter.formatMillis(deliveryDeadlines * 1000, "dd MMM yyyy HH:mm:ss")
}
