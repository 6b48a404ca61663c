/*
 * Stores one logged socket frame as a Room row that can also be parcelled and serialized. Each row
 * keeps a message category, an int type, a millisecond timestamp and the raw content. getTypeStr
 * turns the category into a display label and reads the JSON content only for chat messages.
 */
package app.desty.chat.core.bean

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.desty.chat.core.socket.message.CommonChatMessage
import protocol.MessageCategory
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import util.DateFormatter
import json.GsonHolder

@Serializable
@Entity(
    indices = [
        Index(value = ["messageType", "id"])
    ]
)
@Parcelize
data class SocketLog(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var isPingPong: Boolean = false,
    var messageType: Int = 0,
    var type: Int = 0,
    var timestamp: Long = 0,
    var content: String = ""
) : Parcelable {

    /**
     * Treats timestamp as epoch milliseconds and shows day, short month, year and 24-hour time.
     */
    fun getFormatTime() = DateFormatter.formatMillis(timestamp, "dd MMM yyyy HH:mm:ss")

    // Chat messages are labelled with the chat type parsed from the logged JSON content
    fun getTypeStr() = when (messageType) {
        MessageCategory.PONG -> "Pong"
        MessageCategory.PING -> "Ping"
        MessageCategory.CHAT_MESSAGE -> {
            // Chat labels come from deserializing the whole content string on every call.
            GsonHolder.getGson().fromJson(content, CommonChatMessage::class.java)
                    .chatType
        }

        MessageCategory.CHAT_MESSAGE_RESPONSE -> "Response"
        MessageCategory.CLIENT_EVENT -> "SocketLogin"
        MessageCategory.EVENT_REPLY -> "SocketLoginReply"
        else -> ""
    }
}
