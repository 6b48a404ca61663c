/*
 * Serializable payload holding one shop id; a missing shopId decodes as an empty string.
 */
package app.desty.chat.core.bean

import kotlinx.serialization.Serializable

@Serializable
data class EventStoreExpired(
    val shopId: String = ""
)
