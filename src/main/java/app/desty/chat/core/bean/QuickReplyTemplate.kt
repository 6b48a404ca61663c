/*
 * Quick-reply template row stored by Room and serializable, holding its own order plus the order
 * and shop scope copied from its group.
 */
package app.desty.chat.core.bean

import androidx.room.Entity
import androidx.room.Index
import kotlinx.serialization.Serializable

/**
 * The composite key lets one id recur under different groupId values.
 */
@Entity(
    primaryKeys = ["id", "groupId"],
    indices = [Index(value = ["shortcut"]), Index(value = ["content"])],
)
@Serializable
data class QuickReplyTemplate(
    var id: Long = 0L,
    var groupId: Long = 0L,
    var shortcut: String = "",
    var content: String = "",
    var status: Boolean = true,
    var updateTime: Long = 0L,
    var sort: Int = 0,
    var groupSort: Int = 0,
    var allShop: Boolean = false,
) {

    /**
     * Leaves the template's own sort and status untouched.
     */
    fun copyFromGroup(group: QuickReplyGroup) {
        groupSort = group.sort
        allShop = group.allShop
        updateTime = group.updateTime
    }
}
