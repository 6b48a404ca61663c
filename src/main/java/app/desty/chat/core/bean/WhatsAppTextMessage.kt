/*
 * Models a WhatsApp text message as a serializable BaseMessage whose type is read from
 * MessageType.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class WhatsAppTextMessage(
    val content: String = "",
    val extra: String = "",
    val phoneId: String = "",
    val buyerPhone: String = ""
) : BaseMessage() {
    /**
     * This getter has no backing field, so it is recomputed on each read.
     */
    override val type: String get() {
        return MessageType.WhatsAppTextMessage.apiType
    }
}
