/*
 * Serializable normal-message payload whose fields all default to null when absent.
 */
package app.desty.chat.core.bean

import kotlinx.serialization.Serializable

@Serializable
data class NormalMessageContent (
    var routeShopId: String? = null,
    var platform: Int? = null,
    var dimTimeStamp: Long? = null,
)
