/*
 * Defines the header model of the session filter list, a hoverable item with value equality on its
 * title and hover flag.
 */
package app.session

import itemexpand.HoverableItem

class SessionFilterHeader(
    val titleStr: String = "",
    itemHover_: Boolean = true
) : HoverableItem {
	
	override val itemHover = itemHover_
	
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
        when(other){
            !is SessionFilterHeader -> return false

            else -> {
                val otherHeader = other
                if (this.titleStr != otherHeader.titleStr) {
                    return false
                }
                if (this.itemHover != otherHeader.itemHover) {
                    return false
                }
                return true
            }
        }
	}
	
	override fun hashCode(): Int {
		// Uses the same two fields as equals; for title "A" with hover on, 31 * 65 + 1 gives 2016.
		return 31 * titleStr.hashCode() + if (this.itemHover) 1 else 0
	}
	
	override fun toString(): String {
		return "SessionFilterHeader(titleStr=" + this.titleStr + ", itemHover=" + this.itemHover + ")"
	}
}
