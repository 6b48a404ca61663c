/*
 * Serializable message payload holding note and convShortId strings, both empty by default.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class InitMessage(
    val note: String = "",
    val convShortId: String = "",
) : BaseMessage() {
    /**
     * This has no backing field, so its apiType value is never encoded.
     */
    override val type: String get() {
        return MessageType.InitMessage.apiType
    }
}
