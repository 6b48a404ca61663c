/*
 * Callback for an item click, receiving the clicked item's ItemHolder.
 */
package itemexpand

import adapter.BaseItemBinder.ItemHolder

interface ItemClickListener {
    fun onItemClick(vh: ItemHolder)
}
