package app.desty.chat.core.bean

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 表情包
 * @property id String
 * @property platform Int
 * @property groupId Int
 * @constructor
 */
@Entity(indices = [
    Index(value = ["platform"]),
    Index(value = ["groupId"]),
])
/**
 * Keyed by id, not groupId; neither index is unique, so rows may share a groupId.
 */
data class StickerGroup(
   /**
    * 表情分组
    */
    @PrimaryKey
    var id: String,

    /**
     * @see [PlatformType]
     */
    var platform: Int = -1,

    /**
     * 分组id
     */
    var groupId: Int = -1,

    /**
     * 图片地址
     */
    var url: String = "",
)
