/*
 * Serializable voice message with a local path, remote URL, extra text and duration, each
 * defaulting to empty or zero.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

@Serializable
data class VoiceMessage(
    val localPath: String = "",
    val remoteUrl: String = "",
    val extra: String = "",
    val duration: Long = 0L
) : BaseMessage() {
    /**
     * Reports the voice message API type.
     */
    override val type: String
        get() = MessageType.VoiceMessage.apiType
}
