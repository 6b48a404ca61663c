/*
 * Serializable message a bot sends as a list, with body text, one button label and section
 * strings; every field has a default, and bot defaults to true.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class BotInteractiveListMessage(
    val buyerPhone: String = "",
    val bot: Boolean = true,
    val body: String = "",
    val button: String = "",
    val sections: List<String> = emptyList(),
) : BaseMessage() {
    /**
     * Fixed for this class through MessageType rather than stored.
     */
    override val type: String
        get() = MessageType.BotInteractiveListMessage.apiType
}
