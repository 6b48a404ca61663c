/*
 * Serializable read-event message whose six constructor fields map onto same-named JSON keys,
 * carrying both a single msgId and a msgIds list, while its message type comes from MessageType.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventReadMessage(
    @SerialName("eventCode")
    val eventCode: Int,
    @SerialName("eventName")
    val eventName: String,
    @SerialName("groupid")
    val groupid: String,
    @SerialName("msgId")
    val msgId: String,
    @SerialName("msgIds")
    val msgIds: List<String>,
    @SerialName("timestamp")
    val timestamp: Long
) : BaseMessage() {
    /**
     * It is computed on each access and has no backing field, so it is not encoded with the
     * fields.
     */
    override val type: String get() {
        return MessageType.EventReadMessage.apiType
    }
}
