package app.chat.util

import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.desty.chat.common.utils.Status
import com.drake.brv.PageRefreshLayout
import com.drake.statelayout.StateLayout
import app.desty.chat.R.id as IdRes2

/**
 * Both adapters bind the same "layoutState" attribute, and data binding chooses one by the view's
 * type.
 */
class BindingAdapters {
    companion object {
        @JvmStatic
        @BindingAdapter("layoutState")
        fun setPageLayoutState(view: PageRefreshLayout, layoutState: LayoutState) {
            view.j0 { any -> run {
                // A null argument falls back to defaultBlock for EMPTY. Only an Int result is
                // used, as a string resource for tv_empty, and other values are ignored.
                val anyValue = any ?: layoutState.defaultBlock?.invoke(Status.EMPTY)
                if (anyValue is Int) findViewById<TextView>(IdRes2.tv_empty).setText(anyValue)
            } }
            applyPageRefreshLayoutState(view, layoutState)
        }

        @JvmStatic
        @BindingAdapter("layoutState")
        fun setStateLayoutState(view: StateLayout, layoutState: LayoutState) {
            view.k { any -> run {
                // Same fallback as the PageRefreshLayout adapter: a null argument uses
                // defaultBlock(EMPTY), and only an Int result sets the tv_empty text.
                val anyValue = any ?: layoutState.defaultBlock?.invoke(Status.EMPTY)
                if (anyValue is Int) findViewById<TextView>(IdRes2.tv_empty).setText(anyValue)
            } }
            applyStateLayoutState(view, layoutState)
        }

        private fun applyPageRefreshLayoutState(pageRefreshLayout: PageRefreshLayout, layoutState: LayoutState) {
            // Statuses not listed leave the layout unchanged.
            when (layoutState.state) {
                Status.LOADING -> pageRefreshLayout.t0(layoutState.tag, layoutState.needCallRefresh)
                Status.EMPTY -> pageRefreshLayout.p0(layoutState.tag)
                Status.CONTENT -> pageRefreshLayout.n0(layoutState.hasMore, layoutState.tag)
                Status.ERROR -> pageRefreshLayout.s0(layoutState.tag)
                Status.REFRESHING -> pageRefreshLayout.r()
                else -> {}
            }
        }

        private fun applyStateLayoutState(stateLayout: StateLayout, layoutState: LayoutState) {
            when (layoutState.state) {
                Status.LOADING -> stateLayout.u(layoutState.tag, layoutState.needCallRefresh)
                Status.EMPTY -> stateLayout.r(layoutState.tag)
                Status.CONTENT -> stateLayout.p(layoutState.tag)
                Status.ERROR -> stateLayout.s(layoutState.tag)
                // REFRESHING makes the same call as CONTENT here, unlike the PageRefreshLayout
                // version.
                Status.REFRESHING -> stateLayout.p(layoutState.tag)
                else -> {}
            }
        }

        @JvmStatic
        @BindingAdapter("onRefresh")
        fun setOnRefresh(view: StateLayout, onRefresh: StateLayout.(Any?) -> Unit) {
            view.l(onRefresh)
        }


    }
}
