/*
 * Serializable chat message payload with text, extra, title, image URI and link fields, each
 * defaulting to an empty string.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class ImageTextMessage(
    val content: String = "",
    val extra: String = "",
    val title: String = "",
    val imageUri: String = "",
    val url: String = ""
) : BaseMessage() {


    /**
     * The type is read from the enum's apiType on each access; with no backing field,
     * kotlinx.serialization does not encode it.
     */
    override val type: String get() {
        return MessageType.ImageTextMessage.apiType
    }
}
