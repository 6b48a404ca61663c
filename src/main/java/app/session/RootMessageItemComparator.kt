/*
 * Treats two RootMessageWithInfo items as the same list row only when both carry a rootMessage
 * with equal msgUid, so a missing rootMessage on either side never matches; other item types fall
 * back to the inherited check.
 */
package app.session

import app.desty.chat.core.bean.RootMessageWithInfo
import com.drake.brv.listener.ItemDifferCallback as ItemComparator

object RootMessageItemComparator : ItemComparator {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is RootMessageWithInfo && newItem is RootMessageWithInfo) {
            if (oldItem.rootMessage == null) return false
            if (newItem.rootMessage == null) return false
            oldItem.rootMessage!!.msgUid == newItem.rootMessage!!.msgUid
        } else super.areItemsTheSame(oldItem, newItem)
    }
}
