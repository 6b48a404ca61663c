/*
 * Marks an item that exposes a Long identifier as itemId.
 */
package itemexpand

interface IdentifiableItem {
    val itemId: Long
}
