/*
 * Serializable holder of four optional message fields; each defaults to null when absent.
 */
package app.desty.chat.core.bean

import kotlinx.serialization.Serializable

@Serializable
data class CustomMessage(
    var extra: String? = null,
    var routeShopId: String? = null,
    var platform: Int? = null,
    var dimTimeStamp: Long? = null
)
