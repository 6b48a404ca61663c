/*
 * Lists the seller order follow-up templates, pairs each API tag with a string resource for its
 * display name, and resolves tags back to entries.
 */
package app.desty.chat.core.enum_bean

import app.desty.chat.R.string as StringIds
import util.ResourceHelper

/**
 * Unknown takes the defaults, so its tag is the empty string. fromApiType("") therefore resolves
 * to Unknown through the map, just as null or an unlisted tag does.
 */
enum class OrderFollowUpTemple(val apiType: String = "", val nickNameRes: Int = 0) {
    ExpeditingPayment("seller:followupOrder:ExpeditingPayment", StringIds.message_order_follow_up_expediting_payment),
    ConfirmOrder("seller:followupOrder:ConfirmOrder", StringIds.message_order_follow_up_order_confirmation),
    CancellationComfort("seller:followupOrder:CancellationComfort", StringIds.message_order_follow_up_cancellation_comfort),
    CancellationRequest("seller:followupOrder:CancellationRequest", StringIds.message_order_follow_up_cancellation_request_handle),
    DelayedShipment("seller:followupOrder:DelayedShipment", StringIds.message_order_follow_up_delayed_shipment),
    ShipmentReminder("seller:followupOrder:ShipmentReminder", StringIds.message_order_follow_up_shipment_reminder),
    FailedDelivery("seller:followupOrder:FailedDelivery", StringIds.message_order_follow_up_failed_delivery),
    DeliveryConfirmation("seller:followupOrder:DeliveryConfirmation", StringIds.message_order_follow_up_receival_confirmation),
    Unknown;

    companion object {
        /**
         * Gives the same result as fromApiType, and calls reach the map only after the companion's
         * init block has filled it.
         */
        @JvmStatic
        fun getEnumByType(type: String?) = fromApiType(type)

        private val transformMap: MutableMap<String, OrderFollowUpTemple> = mutableMapOf()
        init {
            values().forEach {
                transformMap[it.apiType] = it
            }
        }

        @JvmStatic
        fun fromApiType(type: String?) = type?.let { transformMap[type] } ?: Unknown
    }

    /**
     * Resolved through ResourceHelper on every access rather than stored in the entry.
     */
    val nickName: String get() = ResourceHelper.getString(nickNameRes)
}
