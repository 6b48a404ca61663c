/*
 * Serializable BaseMessage carrying account, nickname and image strings, typed as
 * MessageType.EventUpdateAccount.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class EventUpdateAccount(
    val account: String = "",
    val nickname: String = "",
    val image: String = "",
) : BaseMessage() {

    override val type get() = MessageType.EventUpdateAccount.apiType
}
