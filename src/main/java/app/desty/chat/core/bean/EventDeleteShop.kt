/*
 * Serializable socket message carrying the id of a shop whose binding the backend deleted.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

/**
 * 后台主动删除绑定商店
 */
@Serializable
data class EventDeleteShop(val shopId: String = "") : BaseMessage() {
    /**
     * Looked up from the enum per access, not stored.
     */
    override val type get() = MessageType.EventDeleteShop.apiType
}
