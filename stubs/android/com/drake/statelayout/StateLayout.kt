// Stand-in for drake StateLayout (the library is not served): only what the app calls. Uses the library's
// settings the app keeps in package statelayout (StateLayoutConfig, StateHandler, StateType).
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import statelayout.StateLayoutConfig
import statelayout.StateType

/**
 * Shows one of four states over its content: the content itself (its child), or a loading, empty
 * or error layout inflated on first use. Layouts come from the attributes loading_layout /
 * empty_layout / error_layout, else from StateLayoutConfig. In the empty and error layouts the
 * StateLayoutConfig click ids show the loading state again, which calls the onRefresh block.
 */
open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val views = HashMap<StateType, View>()
    /** Layout of the empty state; View.NO_ID uses StateLayoutConfig.emptyLayoutId. */
    @LayoutRes
    var emptyLayout = attrs.layoutAttr("empty_layout")

    /** Layout of the error state; View.NO_ID uses StateLayoutConfig.errorLayoutId. */
    @LayoutRes
    var errorLayout = attrs.layoutAttr("error_layout")

    /** Layout of the loading state; View.NO_ID uses StateLayoutConfig.loadingLayoutId. */
    @LayoutRes
    var loadingLayout = attrs.layoutAttr("loading_layout")
    private var onEmpty: (View.(Any?) -> Unit)? = null
    private var onRefresh: (StateLayout.(Any?) -> Unit)? = null

    /** The state shown now. */
    var status = StateType.CONTENT
        private set

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // The first child that is not a state view is the content.
        if (!views.containsKey(StateType.CONTENT) && child !in views.values) views[StateType.CONTENT] = child
    }

    /** Called with the tag each time the empty state is shown, the empty view as receiver. */
    fun onEmpty(block: View.(Any?) -> Unit): StateLayout {
        onEmpty = block
        return this
    }

    /** Called when the loading state is shown with refresh = true (also after a retry click). */
    fun onRefresh(block: StateLayout.(Any?) -> Unit): StateLayout {
        onRefresh = block
        return this
    }

    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        show(StateType.LOADING, tag)
        if (refresh) onRefresh?.invoke(this, tag)
    }

    fun showEmpty(tag: Any? = null) = show(StateType.EMPTY, tag)

    fun showError(tag: Any? = null) = show(StateType.ERROR, tag)

    fun showContent(tag: Any? = null) = show(StateType.CONTENT, tag)

    private fun show(state: StateType, tag: Any?) {
        val view = viewOf(state) ?: return
        val handler = StateLayoutConfig.stateHandler
        for ((other, otherView) in views) {
            if (other != state && otherView.parent === this) handler.hideState(this, otherView, other, tag)
        }
        handler.showState(this, view, state, tag)
        status = state
        when (state) {
            StateType.EMPTY -> {
                onEmpty?.invoke(view, tag)
                StateLayoutConfig.emptyBlock?.invoke(view, tag)
            }
            StateType.ERROR -> StateLayoutConfig.errorBlock?.invoke(view, tag)
            StateType.LOADING -> StateLayoutConfig.loadingBlock?.invoke(view, tag)
            StateType.CONTENT -> StateLayoutConfig.contentBlock?.invoke(view, tag)
        }
    }

    /** The view of [state], inflating its layout on first use; null when no layout is set. */
    private fun viewOf(state: StateType): View? {
        views[state]?.let { return it }
        val layout = when (state) {
            StateType.EMPTY -> emptyLayout.takeIf { it != View.NO_ID } ?: StateLayoutConfig.emptyLayoutId
            StateType.ERROR -> errorLayout.takeIf { it != View.NO_ID } ?: StateLayoutConfig.errorLayoutId
            StateType.LOADING -> loadingLayout.takeIf { it != View.NO_ID } ?: StateLayoutConfig.loadingLayoutId
            StateType.CONTENT -> return null
        }
        if (layout == View.NO_ID || layout == 0) return null
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        if (state == StateType.EMPTY || state == StateType.ERROR) {
            StateLayoutConfig.clickViewIds?.forEach { id ->
                view.findViewById<View>(id)?.setOnClickListener { showLoading() }
            }
        }
        views[state] = view
        return view
    }

    private fun AttributeSet?.layoutAttr(name: String): Int =
        this?.getAttributeResourceValue(RES_AUTO, name, View.NO_ID) ?: View.NO_ID

    private companion object {
        const val RES_AUTO = "http://schemas.android.com/apk/res-auto"
    }
}
