/*
 * Serializable order follow-up message whose text fields default to empty strings, with its type
 * fixed to the follow-up entry's API type.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class OrderFollowUpMessage(
    val content: String = "",
    val templateName: String = "",
    val orderNo: String = "",
    val extra: String = "",
    val convShortId: String = "",
): BaseMessage() {
    /**
     * Has no backing field, so the value is read from MessageType on every access.
     */
    override val type: String get() {
        return MessageType.OrderFollowUpMessage.apiType
    }
}
