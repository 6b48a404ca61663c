/*
 * Defines a chat event that Room stores in a table keyed by msgId, kotlinx.serialization can
 * encode, and Android can pass as a Parcelable.
 */
package app.desty.chat.core.bean

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The composite index on fromSocket and unionId supports queries filtering both columns together.
 */
@Serializable
@Entity(primaryKeys = ["msgId"],
    indices = arrayOf(
    Index(value = ["imAccounts"]),
    Index(value = ["shopId"]),
    Index(value = ["eventName"]),
    Index(value = ["createTime"]),
    Index(value = ["updateTime"]),
    Index(value = ["unionId"]),
    Index(value = ["fromSocket","unionId"]),
))
@Parcelize
data class Event(
    var id: String = "",
//    事件类型
    var eventCode: Int = 0,
    var eventName:String? = "",
    var content: String = "",
    var msgId: String = "",
    var imAccounts: String = "",
    var timestamp: Long = 0,
    var createTime: Long = 0,
    var updateTime: Long = 0,
    var platform: Int = 0,
    var shopId: String = "",
    var unionId: Long = 0,
    var fromSocket: Boolean = false,
) : Parcelable
