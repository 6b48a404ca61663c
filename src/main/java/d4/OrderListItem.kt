/*
 * Wraps one order with a mutable expand flag that OrderListAdapter toggles; getButtonText returns
 * the hide label when expanded, and otherwise the label given the count beyond the two shown.
 */
package d4

import app.desty.chat.R.string as StringIds
import bean.OrderResponseItem
import util.ResourceHelper

data class OrderListItem(
    val orderResponseItem: OrderResponseItem,
    var showAllProducts: Boolean = false
) {
    fun getButtonText(): String {
        return if (showAllProducts) {
            ResourceHelper.getString(StringIds.order_list_hide)
        } else {
            ResourceHelper.getString(StringIds.order_list_view_more_product, orderResponseItem.orderProductItems.size - 2)
        }
    }
}
