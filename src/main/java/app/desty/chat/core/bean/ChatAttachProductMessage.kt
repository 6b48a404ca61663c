/*
 * Serializable chat message carrying a product attachment; every field defaults to an empty
 * string, so keys absent from the JSON decode as empty values.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class ChatAttachProductMessage(
    val itemId: String = "",
    val name: String = "",
    val imageUrl: String = "",
    val price: String = "",
    val code: String = "",
    val url: String = "",
) : BaseMessage() {
    /**
     * A getter with no backing field is not serialized, so the type comes from MessageType rather
     * than the payload.
     */
    override val type: String
        get() = MessageType.ChatAttachProductMessage.apiType
}
