/*
 * A chat message record that Room stores as a table keyed by msgUid, kotlinx.serialization decodes
 * from JSON (SerialName maps the snake-case keys), and Android passes between components as a
 * Parcelable. The indices cover columns such as recipient account, read flag, sort and creation
 * time, several of them led by third-party message type. isBuyer classifies the sender from the
 * stored account and sender type.
 */
package app.desty.chat.core.bean

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import app.desty.chat.core.enum_bean.Role
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * msgUid is the only primary key, so a second row with the same msgUid conflicts with the first,
 * and id takes no part in the key. Each composite index helps only queries that filter on its
 * leading columns, for example toImAccount then sort.
 */
@Parcelize
@Entity(
    primaryKeys = ["msgUid"],
    indices = [
        Index(value = ["toImAccount", "sort"]),
        Index(value = ["toImAccount", "read", "createTimestamp"]),
        Index(value = ["fromImAccount"]),
        Index(value = ["fromSocket", "unionId"]),
        Index(value = ["shopId"]),
        Index(value = ["thirdPartyMessageType", "toImAccount", "read", "sort"]),
        Index(value = ["thirdPartyMessageType", "success", "toImAccount"]),
        Index(value = ["thirdPartyMessageType", "toImAccount", "createTimestamp"]),
        Index(value = ["thirdPartyMessageType", "toImAccount", "sort"]),
        Index(value = ["thirdPartyMessageType", "toImAccount", "role", "sort"]),
        Index(value = ["notificationId"]),
        Index(value = ["createTimestamp"]),
        Index(value = ["sort"])
    ]
)
/**
 * Non-nullable properties without a default, such as chatType or createTimestamp, must appear in
 * decoded JSON or decoding fails. Properties without SerialName use their Kotlin name as the JSON
 * key.
 */
@Serializable
data class RootMessage(
    var id: String = "",
    @SerialName("msg_uid")
    var msgUid: String = "",
    var content: String = "",

    @SerialName("thirdparty_message_type")
    var thirdPartyMessageType: String?,
    @SerialName("chattype")
    var chatType: Int,
    @SerialName("from_im_account")
    var fromImAccount: String = "",
    @SerialName("toimaccount")
    var toImAccount: String = "",
    @SerialName("im_type")
    var imType: Int,
    @SerialName("message_type")
    var messageType: Int = 0,
    @SerialName("msgtimes")
    var msgTimes: String = "",
    @SerialName("sensitive_type")
    var sensitiveType: Int,
    var source: String,
    @SerialName("createtime")
    var createTime: String = "",
    @SerialName("createtimestamp")
    var createTimestamp: Long,
    @SerialName("needreceipt")
    var needReceipt: Int,
    var success: Int,
    @SerialName("failReason")
    var failureReason: String? = null,
    var read: Int = 0,
    var platform: Int,
    var shopId: String?,
    @SerialName("updatetimestamp")
    var updateTimestamp: Long,

    @SerialName("sender_type")
    var senderType: String? = null,

    var role: Int = 0,

    var fromSocket: Boolean = false,

    var notificationId: Int = 0,
    var unionId: Long = 0L,

    var sort: Long = 0L,
) : Parcelable {

    // Returns true only when Role.resolveRole, given fromImAccount and senderType, yields
    // Role.Buyer; every other role gives false.
    fun isBuyer(): Boolean {
        return Role.resolveRole(fromImAccount, senderType) == Role.Buyer
    }
}
