package app.desty.chat.core.bean

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 表情
 * @property id String
 * @property platform Int
 * @property groupId Int
 * @property stickerId String
 * @property url String
 * @property sequence Int
 * @constructor
 */
@Entity(indices = [
    Index(value = ["platform", "stickerId", "stickerPackageId"]),
    Index(value = ["groupId"]),
])
/**
 * Room row keyed only by id. The composite index is not unique, so the same platform, stickerId
 * and stickerPackageId may repeat; platform and groupId default to -1.
 */
data class Sticker(
    @PrimaryKey
    var id: String,
    /**
     * @see [app.desty.chat.core.util.PlatformType]
     */
    var platform: Int = -1,

    /**
     * @see [StickerGroup.groupId]
     */
    var groupId: Int = -1,

    /**
     * 排序
     */
    var sequence: Int = 0,

    /**
     * 表情id
     */
    var stickerId: String = "",

    /**
     * 表情包id
     */
    var stickerPackageId: String = "",

   /**
    * 表情标识文本
    */
    var text: String = "",

    /**
     * 图片地址
     */
    var url: String = "",

    /**
     * 状态
     */
    var state: Int = 0,
)
