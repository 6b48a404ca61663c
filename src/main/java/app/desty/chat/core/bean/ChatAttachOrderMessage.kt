/*
 * Serializable order summary whose fields all default to empty or zero, reporting the order
 * attachment message type through its getter.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class ChatAttachOrderMessage(
    val orderId: String = "",
    val orderStatus: String = "",
    val totalPrice: String = "",
    val productName: String = "",
    val imageUrl: String = "",
    val createTime: Long = 0L,
    val itemNum: Int = 0,
) : BaseMessage() {
    /**
     * Getter with no backing field, so the type comes from MessageType rather than the
     * constructor.
     */
    override val type: String
        get() = MessageType.ChatAttachOrderMessage.apiType
}
