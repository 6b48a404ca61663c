/*
 * Serializable notification message whose seven constructor fields map one-to-one onto JSON keys
 * of the same names, while its message type comes from MessageType rather than from a stored
 * field.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventNotification(
    @SerialName("notificationId")
    val notificationId: Int,
    @SerialName("msgId")
    val msgId: String,
    @SerialName("sessionId")
    val sessionId: String,
    @SerialName("title")
    val title: String,
    @SerialName("content")
    val content: String,
    @SerialName("ttl")
    val ttl: Long,
    @SerialName("channel")
    val channel: String
) : BaseMessage() {
    /**
     * This getter has no backing field, so kotlinx.serialization leaves it out of the encoded
     * form.
     */
    override val type: String get() {
        return MessageType.EventNotification.apiType
    }
}
