/*
 * Serializable image chat message whose type is the ImageMessage entry of MessageType, and whose
 * display URL falls back from the remote to the local URI.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class ImageMessage (
    var content: String = "",
    var extra: String = "",
    var imageUri: String = "",
    var height: String = "",
    var width: String = "",
    var localUri: String = "",
    var convShortId: String = "",
    var buyerPhone: String = "",
    var phoneId: String = "",
): BaseMessage() {
    override val type: String get() = MessageType.ImageMessage.apiType

    /**
     * Returns imageUri when it is non-empty, otherwise localUri, which may itself be empty.
     */
    fun getShowImageUrl(): String {
        return imageUri.ifEmpty {
            return@ifEmpty localUri
        }
    }
}
