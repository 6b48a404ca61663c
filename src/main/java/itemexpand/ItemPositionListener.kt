/*
 * Callback receiving an item's new position when that position changes.
 */
package itemexpand

interface ItemPositionListener {
    fun onPositionChanged(position: Int)
}
