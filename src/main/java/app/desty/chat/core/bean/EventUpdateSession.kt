/*
 * Serializable BaseMessage naming one groupId, typed as MessageType.EventUpdateSession.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class EventUpdateSession(
    val groupId:String = ""
) : BaseMessage() {

    override val type get() = MessageType.EventUpdateSession.apiType
}
