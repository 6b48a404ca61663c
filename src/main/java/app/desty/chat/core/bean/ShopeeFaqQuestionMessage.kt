/*
 * Serializable chat message that pairs a text string with a list of question strings, both empty
 * when absent from the payload.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class ShopeeFaqQuestionMessage(
    val text: String = "",
    val questions: List<String> = emptyList()
) : BaseMessage() {
    override val type get() = MessageType.ShopeeFaqQuestionMessage.apiType
}
