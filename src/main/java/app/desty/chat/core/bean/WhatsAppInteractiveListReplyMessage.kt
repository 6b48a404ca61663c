/*
 * Holds a WhatsApp interactive list reply as a serializable chat message, with its type tag taken
 * from MessageType.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

/**
 * Each field defaults to an empty string, so decoding input that lacks one of these keys still
 * succeeds.
 */
@Serializable
data class WhatsAppInteractiveListReplyMessage(
    /**
     * リストタイトル
     */
    val title: String = "",
    /**
     * 買い手の電話番号
     */
    val buyerPhone: String = "",
    /**
     * リスト項目の説明
     */
    val description: String = "",
) : BaseMessage() {

    /**
     * Computed on each read from the MessageType entry's apiType; it is not a constructor
     * property.
     */
    override val type: String
        get() = MessageType.WhatsAppInteractiveListReplyMessage.apiType

}
