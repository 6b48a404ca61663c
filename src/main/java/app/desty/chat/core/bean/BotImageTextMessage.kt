/*
 * Serializable payload for a bot image-and-text message. Every field defaults to an empty string,
 * and type always returns MessageType.BotImageTextMessage's apiType.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class BotImageTextMessage(
    val content: String = "",
    val extra: String = "",
    val title: String = "",
    val imageUri: String = "",
    val url: String = "",
    val buyerPhone: String = "",
) : BaseMessage() {

    override val type: String
        get() = MessageType.BotImageTextMessage.apiType

}
