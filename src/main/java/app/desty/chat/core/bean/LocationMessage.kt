/*
 * Serializable location message holding coordinates, content, extra and poi text, each defaulting
 * to zero or empty.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class LocationMessage(
    val content: String = "",
    val extra: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val poi: String = ""
) : BaseMessage() {
    /**
     * Always reports the location API type.
     */
    override val type: String
        get() = MessageType.LocationMessage.apiType
}
