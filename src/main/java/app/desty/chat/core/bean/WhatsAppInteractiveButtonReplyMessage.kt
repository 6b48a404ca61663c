/*
 * Serializable message carrying a reply button's title and the buyer's phone, with its type taken
 * from MessageType.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class WhatsAppInteractiveButtonReplyMessage(
    val title: String = "",
    val buyerPhone: String = ""
) : BaseMessage() {
    /**
     * Getter without a backing field, computed on each read.
     */
    override val type: String get() = MessageType.WhatsAppInteractiveButtonReplyMessage.apiType

}
