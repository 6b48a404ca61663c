/*
 * Pairs each search type with its title string resource and a route path; OrderSearch's path sits
 * under /order, unlike the other two under /message.
 */
package app.desty.chat.message.enum_bean

import androidx.annotation.StringRes
import app.desty.chat.R.string as StringIds

enum class SearchPageType(@StringRes val titleRes: Int, val fragmentPath: String) {
    BuyerSearch (StringIds.message_search_type_buyer, "/message/buyerSearch"),
    MessageSearch (StringIds.message_search_type_message, "/message/messageSearch"),
    OrderSearch (StringIds.message_search_type_order, "/order/orderSearch"),
}
