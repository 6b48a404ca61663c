// Stand-in for drake BRV's HoverGridLayoutManager (the library is not served): only what the app calls.
// Lays rows out as GridLayoutManager does; the BRV sticky ("hover") header drawing is not reproduced.
package com.drake.brv.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

open class HoverGridLayoutManager(
    context: Context,
    spanCount: Int,
    orientation: Int,
    reverseLayout: Boolean
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    private var scrollEnabled = true

    /** false stops the list from scrolling (e.g. inside another scrolling view). */
    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()

    override fun canScrollHorizontally(): Boolean = scrollEnabled && super.canScrollHorizontally()
}
