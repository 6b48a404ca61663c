/*
 * Marks an item that reports whether it is currently hovered.
 */
package itemexpand

interface HoverableItem {
    val itemHover: Boolean
}
