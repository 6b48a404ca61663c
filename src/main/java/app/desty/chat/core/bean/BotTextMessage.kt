/*
 * Serializable socket message carrying bot text; content, extra and buyerPhone each default to an
 * empty string when absent.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage

import kotlinx.serialization.Serializable

@Serializable
data class BotTextMessage(
    val content: String = "",
    val extra: String = "",
    val buyerPhone: String = ""
) : BaseMessage() {
    /**
     * A getter without a backing field, so its value comes from MessageType on every read.
     */
    override val type: String get() = MessageType.BotTextMessage.apiType
}
