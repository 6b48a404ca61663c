/*
 * Pairs a QuickReplyGroup row with the QuickReplyTemplate rows whose groupId equals its id, and
 * serves them as an expandable, hoverable list group.
 */
package app.desty.chat.core.bean

import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation
import itemexpand.ExpandableItem
import itemexpand.HoverableItem

data class QuickReplyGroupWithItem(
    @Embedded
    var quickReplyGroup: QuickReplyGroup,
    @Relation(parentColumn = "id", entityColumn = "groupId")
    var items: List<QuickReplyTemplate> = emptyList()
): ExpandableItem, HoverableItem {

    /**
     * Room ignores these UI-only flags, so a group starts collapsed and hoverable.
     */
    @Ignore
    override var itemExpand: Boolean = false

    @Ignore
    override var itemHover: Boolean = true

    @Ignore
    var itemGroupPosition: Int = 0
        private set

    override fun setItemGroupPosition(itemGroupPosition: Int) { this.itemGroupPosition = itemGroupPosition }

    /**
     * The sublist is the Room-loaded items list as it is.
     */
    override val itemSublist: List<QuickReplyTemplate> get() {
        return items
    }
}
