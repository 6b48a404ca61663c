package itemexpand

/**
 * Item that toggles between expanded and collapsed and exposes its sub items.
 */
interface ExpandableItem {
    /**
     * Is the item expand or collapse
     *
     */
    var itemExpand: Boolean


    fun setItemGroupPosition(itemGroupPosition: Int)

    /**
     * Sub items of the item
     */
    val itemSublist: List<Any?>?
}
