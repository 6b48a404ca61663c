/*
 * Callbacks fired with the item's holder when it expands or collapses.
 */
package itemexpand

import adapter.BaseItemBinder.ItemHolder

interface ItemExpandListener {
    fun onExpand(holder: ItemHolder)

    fun onCollapse(holder: ItemHolder)
}
