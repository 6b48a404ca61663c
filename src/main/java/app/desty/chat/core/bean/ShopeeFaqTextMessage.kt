/*
 * Serializable chat message carrying one text string, whose type getter returns the matching
 * MessageType apiType on each read.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class ShopeeFaqTextMessage(val text: String = "") : BaseMessage() {
    override val type get() = MessageType.ShopeeFaqTextMessage.apiType
}
