/*
 * Serializable product-send message with item id, price, title and image URL, each defaulting to
 * an empty string.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class WhatsAppSendProductMessage(
    val itemId: String = "",
    val price: String = "",
    val title: String = "",
    val imageUrl: String = "",
) : BaseMessage() {
    /**
     * The type tag is fixed by the enum entry.
     */
    override val type: String
        get() = MessageType.WhatsAppSendProductMessage.apiType
}
