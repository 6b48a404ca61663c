/*
 * Data-binding adapters that drive a PageRefreshLayout or StateLayout from a LayoutState bound as
 * "layoutState", plus an "onRefresh" adapter for StateLayout. Each layoutState setter first
 * registers an empty-view hook and then maps the state's Status onto the matching show call.
 * Because the hook is registered before that call, an EMPTY state applied in the same binding
 * already uses the current LayoutState's text.
 */
package app.chat.util

import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.desty.chat.common.utils.Status
import com.drake.brv.PageRefreshLayout
import com.drake.statelayout.StateLayout
import app.desty.chat.R.id as IdRes2

class BindingAdapters {
    companion object {
        @JvmStatic
        @BindingAdapter("layoutState")
        fun setPageLayoutState(view: PageRefreshLayout, layoutState: LayoutState) {
            view.onEmpty { any -> run {
                // When showEmpty passes no argument, the text comes from defaultBlock for EMPTY.
                // Only an Int result is applied, as a string resource for tv_empty. Any other
                // value, or null, leaves the text as it is.
                val anyValue = any ?: layoutState.defaultBlock?.invoke(Status.EMPTY)
                if (anyValue is Int) findViewById<TextView>(IdRes2.tv_empty).setText(anyValue)
            } }
            applyPageRefreshLayoutState(view, layoutState)
        }

        @JvmStatic
        @BindingAdapter("layoutState")
        fun setStateLayoutState(view: StateLayout, layoutState: LayoutState) {
            view.onEmpty { any -> run {
                val anyValue = any ?: layoutState.defaultBlock?.invoke(Status.EMPTY)
                if (anyValue is Int) findViewById<TextView>(IdRes2.tv_empty).setText(anyValue)
            } }
            applyStateLayoutState(view, layoutState)
        }

        private fun applyPageRefreshLayoutState(pageRefreshLayout: PageRefreshLayout, layoutState: LayoutState) {
            when (layoutState.state) {
                Status.LOADING -> pageRefreshLayout.showLoading(layoutState.tag, layoutState.needCallRefresh)
                Status.EMPTY -> pageRefreshLayout.showEmpty(layoutState.tag)
                // hasMore tells the paging layout whether another page may still be loaded.
                Status.CONTENT -> pageRefreshLayout.showContent(layoutState.hasMore, layoutState.tag)
                Status.ERROR -> pageRefreshLayout.showError(layoutState.tag)
                // REFRESHING starts a pull-to-refresh here instead of switching views. Statuses
                // not listed in the when are ignored.
                Status.REFRESHING -> pageRefreshLayout.autoRefresh()
                else -> {}
            }
        }

        private fun applyStateLayoutState(stateLayout: StateLayout, layoutState: LayoutState) {
            when (layoutState.state) {
                Status.LOADING -> stateLayout.showLoading(layoutState.tag, layoutState.needCallRefresh)
                Status.EMPTY -> stateLayout.showEmpty(layoutState.tag)
                Status.CONTENT -> stateLayout.showContent(layoutState.tag)
                Status.ERROR -> stateLayout.showError(layoutState.tag)
                // StateLayout has no pull-to-refresh, so REFRESHING just keeps the content shown.
                Status.REFRESHING -> stateLayout.showContent(layoutState.tag)
                else -> {}
            }
        }

        @JvmStatic
        @BindingAdapter("onRefresh")
        fun setOnRefresh(view: StateLayout, onRefresh: StateLayout.(Any?) -> Unit) {
            // The block is passed straight to the layout's own refresh hook.
            view.onRefresh(onRefresh)
        }


    }
}
