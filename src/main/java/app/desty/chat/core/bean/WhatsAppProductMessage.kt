/*
 * Serializable chat message with text, a product flag, name, price and buyer phone; the defaults
 * let missing keys decode.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class WhatsAppProductMessage(
    val content: String = "",
    val hasProduct: Boolean = false,
    val productName: String = "",
    val price: String = "",
    val buyerPhone: String = "",
) : BaseMessage() {
    /**
     * The type tag comes from the enum entry, not from instance data.
     */
    override val type: String
        get() = MessageType.WhatsAppProductMessage.apiType
}
