/*
 * A reply message that sets its category to EVENT_REPLY when constructed and prints itself as Gson
 * JSON, including the private timestamp and data fields.
 */
package app.desty.chat.core.socket.message.event

import android.os.Parcelable
import app.desty.chat.core.socket.message.AbstractResponseMessage
import protocol.MessageCategory
import json.GsonHolder.getGson
import kotlinx.parcelize.Parcelize

@Parcelize
class EventReplyMessage : AbstractResponseMessage(), Parcelable {
    private var timestamp: Long = 0

    /**
     * Starts as an empty map, never null.
     */
    private val data: MutableMap<String, String> = HashMap()

    init {
        messageType = MessageCategory.EVENT_REPLY
        sequenceId = sequenceId
    }

    override fun toString(): String {
        return getGson().toJson(this)
    }
}
