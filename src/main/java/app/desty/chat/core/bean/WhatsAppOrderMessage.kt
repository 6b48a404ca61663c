/*
 * Carries order fields as a serializable BaseMessage whose type string comes from MessageType.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when fields are absent from the input.
 */
@Serializable
data class WhatsAppOrderMessage(
    val productItems: List<String> = emptyList(),
    val productName: List<String> = emptyList(),
    val orderId: String = "",
    val orderStatus: String = "",
    val paymentMethod: String = "",
    val courier: String = "",
    val price: String = "",
    val productsCount: Int = 0,
    val phoneId: String = "",
    val buyerPhone: String = "",
    val createdTime: Long = 0L,
    val totalQty: Int = 0,
) : BaseMessage() {

    /**
     * Having no backing field, this is read from MessageType on each access rather than stored.
     */
    override val type: String
        get() = MessageType.WhatsAppOrderMessage.apiType
}
