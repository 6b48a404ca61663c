package app.desty.chat.core.bean

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Same columns as SessionLastMessage, but a row always names a message: msgUid is NOT NULL.
 * The column order of the shopId index differs from SessionLastMessage's, as in the schema.
 */
@Entity(
    indices = [
        Index(value = ["createTimestamp"]),
        Index(value = ["platform", "unreadCount", "totalCount", "role", "shopId", "sort"]),
        Index(value = ["platform", "unreadCount", "totalCount", "role", "sort"]),
        Index(value = ["version"]),
        Index(value = ["sort"])
    ]
)
data class SessionLastNormalMessage(
    @PrimaryKey
    var toImAccount: String = "",
    var createTimestamp: Long = 0L,
    var thirdPartyMessageType: String? = null,
    var msgUid: String = "",
    var content: String? = null,
    var shopId: String? = null,
    var platform: Int = 0,
    var role: Int = 0,
    var unreadCount: Int = 0,
    var totalCount: Int = 0,
    var version: Long = 0L,
    var success: Int = 0,
    var fromSocket: Boolean = false,
    var sort: Long = 0L,
)
