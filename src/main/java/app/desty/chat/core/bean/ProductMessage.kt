/*
 * Serializable product payload sent as a chat message; every field defaults to an empty string, so
 * any of them may be missing from decoded input.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class ProductMessage(
    var itemId: String = "",
    var url: String = "",
    var title: String = "",
    var imageUrl: String = "",
    var minPrice: String = "",
    var maxPrice: String = "",
    var itemSku: String = "",
    var extra: String = "",
) : BaseMessage() {

    /**
     * This getter-only property has no backing field, so kotlinx.serialization does not encode it;
     * the type always comes from MessageType.ProductMessage.
     */
    override val type: String get() = MessageType.ProductMessage.apiType

}
