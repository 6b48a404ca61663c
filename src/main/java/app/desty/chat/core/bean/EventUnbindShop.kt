/*
 * Serializable BaseMessage holding one shopId, typed as MessageType.EventUnbindShop.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class EventUnbindShop(
    val shopId: String = "",
) : BaseMessage() {

    /**
     * Getter with no backing field, read from the enum on each access.
     */
    override val type get() = MessageType.EventUnbindShop.apiType
}
