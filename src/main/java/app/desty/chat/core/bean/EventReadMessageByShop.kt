/*
 * Serializable BaseMessage payload carrying an event's code, name, target message id and
 * timestamp.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class EventReadMessageByShop(
    val eventCode: Int,
    val eventName: String,
    val msgId: String,
    val timestamp: Long,
) : BaseMessage() {
    /**
     * This getter has no backing field, so it is not encoded; it returns
     * MessageType.EventReadMessageByShop.apiType on each access.
     */
    override val type: String
        get() = MessageType.EventReadMessageByShop.apiType
}
