/*
 * Describes a quick-reply group that serializes in full but is stored by Room keyed on id, with
 * shopIds and templates ignored by Room and so not kept in its table.
 */
package app.desty.chat.core.bean

import androidx.room.Entity
import androidx.room.Ignore
import kotlinx.serialization.Serializable

@Serializable
@Entity(primaryKeys = ["id"])
data class QuickReplyGroup(
    // 快捷回复的id
    var id: Long = 0,
    // 组名
    var groupName: String = "",
    // 是否包含所有店铺
    var allShop: Boolean = false,
    // 店铺列表
    @Ignore
    var shopIds: List<String> = emptyList(),
    // 内容
    @Ignore
    var templates: List<QuickReplyTemplate> = emptyList(),
    // 修改时间
    var updateTime: Long = 0L,
    // 分组的排序值
    var sort: Int = 0
)
