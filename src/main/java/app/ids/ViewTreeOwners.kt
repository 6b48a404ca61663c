package app.ids

import android.view.View

/**
 * Set the [SavedStateOwner] associated with this [View]'s view tree.
 */
@JvmName("set")
fun View.setViewTreeOwner(owner: SavedStateOwner?) {
    // Passing null clears the tag.
    setTag(ViewIds.view_tree_saved_state_registry_owner, owner)
}
