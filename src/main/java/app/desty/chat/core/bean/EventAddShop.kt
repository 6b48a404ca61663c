/*
 * Serializable socket message that carries one shop id for the add-shop event.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class EventAddShop(val shopId: String = "") : BaseMessage() {
    /**
     * The type is read from the enum on each access rather than stored.
     */
    override val type get() = MessageType.EventAddShop.apiType
}
