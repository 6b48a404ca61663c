/*
 * Serializable message a bot sends with body text and button labels; every field has a default,
 * and bot defaults to true.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class BotInteractiveButtonMessage(
    val buyerPhone: String = "",
    val bot: Boolean = true,
    val body: String = "",
    val buttons: List<String> = emptyList(),
) : BaseMessage() {
    /**
     * Fixed for this class through MessageType rather than stored.
     */
    override val type: String
        get() = MessageType.BotInteractiveButtonMessage.apiType
}
