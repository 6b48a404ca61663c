/*
 * Serializable chat message whose content, extra text and conversation short id all default to
 * empty strings.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class UnsupportedMessage(val content: String = "", val extra: String = "",val convShortId:String="") : BaseMessage() {
    /**
     * Reports the text message API type.
     */
    override val type: String
        get() = MessageType.TextMessage.apiType
}
