/*
 * Room table row tying a quick-reply template and group to a shop and platform, indexed on the
 * template, group and shop columns.
 */
package app.desty.chat.core.bean

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Entity(
    indices = [
        Index(value = ["quickReplyTemplateId"]),
        Index(value = ["quickReplyGroupId"]),
        Index(value = ["shopId"])
    ]
)
data class QuickReplyStoreMapping(
    @PrimaryKey(autoGenerate = true)
    var id : Long ? = null,
    var quickReplyTemplateId: Long = 0L,
    var quickReplyGroupId: Long = 0L,
    var shopId: String = "",
    var platform: Int = 0,
    var updateTime: Long = 0L
)
