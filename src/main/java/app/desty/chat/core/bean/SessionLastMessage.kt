package app.desty.chat.core.bean

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One row per session (toImAccount is the session's groupId): the newest RootMessage of the
 * session, copied together with the session's unread and total message counts. Rows are rebuilt
 * from RootMessage by MessageDao.refreshSessionLastMessages, never written field by field.
 * msgUid stays nullable here, unlike SessionLastNormalMessage.
 */
@Entity(
    indices = [
        Index(value = ["createTimestamp"]),
        Index(value = ["platform", "shopId", "unreadCount", "totalCount", "role", "sort"]),
        Index(value = ["platform", "unreadCount", "totalCount", "role", "sort"]),
        Index(value = ["version"]),
        Index(value = ["sort"])
    ]
)
data class SessionLastMessage(
    @PrimaryKey
    var toImAccount: String = "",
    var createTimestamp: Long = 0L,
    var thirdPartyMessageType: String? = null,
    var msgUid: String? = null,
    var content: String? = null,
    var shopId: String? = null,
    var platform: Int = 0,
    var role: Int = 0,
    var unreadCount: Int = 0,
    var totalCount: Int = 0,
    // The updateTimestamp of the newest message, bumped when another process reports a change.
    var version: Long = 0L,
    var success: Int = 0,
    var fromSocket: Boolean = false,
    var sort: Long = 0L,
)
