/*
 * Serializable socket message carrying the id of a shop that the backend bound on its own.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

/**
 * 后台主动绑定商店
 */
@Serializable
data class EventBindShop(val shopId: String = "") : BaseMessage() {
    /**
     * Computed from the enum on each read.
     */
    override val type get() = MessageType.EventBindShop.apiType
}
