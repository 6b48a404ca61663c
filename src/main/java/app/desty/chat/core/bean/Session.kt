/*
 * Describes a chat session stored by Room with groupId as its primary key. It can be passed
 * between Android components as a Parcelable and is serialized with snake_case JSON names for
 * three fields.
 */
package app.desty.chat.core.bean

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Entity(
    indices = [
        Index("imAccountBuyer"),
        Index("platform"),
        Index("groupId", "needUpdate"),
        Index("needUpdate")
    ]
)
@Parcelize
data class Session(
    @SerialName("im_account_buyer")
    var imAccountBuyer: String,
    var platform: Int,
    @SerialName("shop_id")
    var shopId: String,
    @PrimaryKey
    @SerialName("group_id")
    var groupId: String,
    var needUpdate: Int = 0
): Parcelable
