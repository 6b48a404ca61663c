/*
 * Serializable file message payload; any field missing from input decodes to an empty string or
 * zero size.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class FileMessage(
    val name: String = "",
    val size: Long = 0,
    val fileUrl: String = "",
    val extra: String = ""
) : BaseMessage() {
    /**
     * Every instance reports the file message kind's apiType from MessageType.
     */
    override val type: String
        get() = MessageType.FileMessage.apiType
}
