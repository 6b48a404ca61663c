/*
 * Serializable chat message that carries one text string, which is empty when the payload leaves
 * it out.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class ShopeeFaqBundleMessage(val text: String = "") : BaseMessage() {
    /**
     * The getter has no backing field, so the value is read from MessageType on each access.
     */
    override val type get() = MessageType.ShopeeFaqBundleMessage.apiType
}
