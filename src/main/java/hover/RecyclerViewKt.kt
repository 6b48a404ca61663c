/*
 * Extension helpers that configure a RecyclerView fluently; each returns the same view so calls
 * can chain, adding a divider decoration or a hover-capable grid or linear layout manager.
 */
package hover

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.drake.brv.layoutmanager.HoverLinearLayoutManager
import com.drake.brv.BindingAdapter as BaseItemBinder
import com.drake.brv.DefaultDecoration as RecyclerDsl

fun RecyclerView.setupRecycler(divider: RecyclerDsl.() -> Unit) = apply {
    // Each call adds one more decoration rather than replacing an existing one; the block
    // configures it before it is attached.
    addItemDecoration(RecyclerDsl(context).apply(divider))
}

/**
 * Throws NullPointerException when the adapter is unset or is not a BindingAdapter, instead of
 * returning null.
 */
val RecyclerView.bindingAdapter: BaseItemBinder
    get() = adapter as? BaseItemBinder
    ?: throw NullPointerException("RecyclerView without BindingAdapter")

fun RecyclerView.hoverGrid(
    spanCount: Int = 1, @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false, scrollEnabled: Boolean = true
): RecyclerView {
    // Replaces any current layout manager on the view.
    layoutManager = HoverGridLayoutManager(context, spanCount, orientation, reverseLayout).apply {
        setScrollEnabled(scrollEnabled)
    }
    return this
}

fun RecyclerView.hoverLinear(
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false, scrollEnabled: Boolean = true, stackFromEnd: Boolean = false
): RecyclerView {
    layoutManager = HoverLinearLayoutManager(context, orientation, reverseLayout).apply {
        setScrollEnabled(scrollEnabled)
        // Applied after construction, together with the scroll flag.
        setStackFromEnd(stackFromEnd)
    }
    return this
}
