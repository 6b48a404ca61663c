/*
 * Maps order status codes from the API to enum constants, each with a string resource for its
 * display label. The companion fills a lookup table once from every constant's apiType, and
 * getByType resolves codes through it, so null or unknown codes fall back to Unknown.
 */
package app.desty.chat.common.enum_bean

import app.desty.chat.R.string as StringIds
import util.ResourceHelper

enum class OrderStatus constructor(
    val apiType: String,
    private val showNameRes: Int = 0
) {

    /**
     * Unknown's empty apiType is also a key, so an empty code resolves here too.
     */
    Unknown("", StringIds.order_status_unknown),
    Unpaid("UNPAID", StringIds.order_status_unpaid),
    NewOrders("NEW_ORDER", StringIds.order_status_new_orders),
    ReadyToShip("READY_TO_SHIP", StringIds.order_status_ready_to_ship),
    Shipping("SHIPPING", StringIds.order_status_shipping),
    Completed("COMPLETED", StringIds.order_status_completed),
    Cancellations("CANCELLED", StringIds.order_status_cancellations),
    Returns("TO_RETURN", StringIds.order_status_returns),;

    val showName: String get() = ResourceHelper.getString(showNameRes)

    companion object {
        private val transformMap = mutableMapOf<String, OrderStatus>()

        init {
            for (status in values()) {
                transformMap[status.apiType] = status
            }
        }

        @JvmStatic
        fun getByType(type: String?): OrderStatus {
            return transformMap[type] ?: Unknown
        }
    }
}
