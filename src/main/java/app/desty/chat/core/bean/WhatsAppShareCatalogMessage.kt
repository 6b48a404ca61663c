/*
 * Models a WhatsApp catalog-share message as a serializable BaseMessage tagged with its
 * MessageType apiType.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding still succeeds when a key is absent.
 */
@Serializable
data class WhatsAppShareCatalogMessage(
    val itemNum: Int = 0,
    val phoneId: String = "",
    val extra: String = "",
    val imageUrl: String = ""
) : BaseMessage() {
    override val type: String get() {
        return MessageType.WhatsAppShareCatalogMessage.apiType
    }
}
