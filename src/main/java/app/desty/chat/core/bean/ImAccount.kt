/*
 * One data class serves as a Room table row, a kotlinx JSON object and an Android Parcelable, so
 * the same instance moves between the database, JSON and Parcels.
 */
package app.desty.chat.core.bean

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In JSON, imAccountId is read from the key imAccount and avatarUrl from image; imAccountId is the
 * primary key, and the composite index covers queries that filter on imAccountId and needUpdate
 * together.
 */
@Serializable
@Entity(indices = [Index(value = ["imAccountId", "needUpdate"]), Index("account"), Index("nickname")])
@Parcelize
data class ImAccount(
    @PrimaryKey
    @SerialName("imAccount") var imAccountId: String,
    var userId: String = "",
    var account: String = "",
    @SerialName("image") var avatarUrl: String = "",
    var nickname: String = "",
    var needUpdate: Int = 0
) : Parcelable
