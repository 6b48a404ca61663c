/*
 * Holds a state view and its tag, compared by value rather than by identity.
 */
package statelayout

import android.view.View

internal class StatusInfo(
        var view: View,
        var tag: Any?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusInfo) return false
        if (view != other.view) return false
        if (tag != other.tag) return false
        return true
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        // Uses the usual 31 multiplier. A null tag adds 0, which matches equals, where two null
        // tags count as equal.
        result = 31 * result + (tag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StatusInfo(view=$view, tag=$tag)"
    }


}
