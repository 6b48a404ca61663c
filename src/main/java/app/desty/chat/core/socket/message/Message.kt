package app.desty.chat.core.socket.message

import java.io.Serializable

/**
 * Base of every socket message. MessageCodec writes [messageType] and [sequenceId] into the frame
 * header and the whole object (these fields included) as Gson JSON into the frame body.
 */
abstract class Message : Serializable {

    /** Frame type, one of protocol.MessageCategory (legacy messages use their own numbers). */
    var messageType: Int = 0

    /** Request id; an acknowledgement carries the id of the frame it answers. */
    var sequenceId: Long = 0

    /** Sub-type name inside a category, e.g. "chat_message" or "client_bind". */
    var key: String? = null
}
