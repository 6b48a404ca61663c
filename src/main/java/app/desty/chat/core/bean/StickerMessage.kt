/*
 * Serializable sticker payload for the message model; it reports its type as the StickerMessage
 * API string from MessageType.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class StickerMessage(
    var imageUri: String = "",
    val txt: String = "",
    val stickerId: String = "",
    val stickerPackageId: String = ""
) : BaseMessage() {
    override val type: String
        get() = MessageType.StickerMessage.apiType
}
