// Stand-in for drake BRV's PageRefreshLayout (the library is not served): only what the app calls.
// Built on SwipeRefreshLayout (pull to refresh) with a StateLayout around its content; loads more at the list's end.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drake.statelayout.StateLayout

/**
 * A paging list container. [index] is the page to load: it is reset to 1 on refresh and advanced
 * by [addData]. Pulling down (or [autoRefresh]/[showLoading]) calls the onRefresh block; scrolling
 * to the end of the RecyclerView while more pages remain calls the onLoadMore block (or onRefresh
 * when none is set). The loading/empty/error states are shown by a StateLayout around the content.
 */
open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    /** The page to load next. */
    var index = START_INDEX

    private val stateLayout = StateLayout(context).apply {
        emptyLayout = attrs.layoutAttr("empty_layout")
        errorLayout = attrs.layoutAttr("error_layout")
        loadingLayout = attrs.layoutAttr("loading_layout")
    }
    private var refreshBlock: (PageRefreshLayout.() -> Unit)? = null
    private var loadMoreBlock: (PageRefreshLayout.() -> Unit)? = null
    private var hasMore = true
    private var loadingMore = false
    private var rv: RecyclerView? = null

    init {
        setOnRefreshListener { triggerRefresh() }
        stateLayout.onRefresh { triggerRefresh() }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Move the content (the child that is not the refresh spinner) into the state layout.
        val content = (0 until childCount).map { getChildAt(it) }.firstOrNull { it.javaClass.simpleName != "CircleImageView" }
        if (content != null) {
            val params = content.layoutParams
            removeView(content)
            stateLayout.addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(stateLayout, params ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            rv = findRecyclerView(content)
            rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!recyclerView.canScrollVertically(1)) triggerLoadMore()
                }
            })
        }
    }

    /** Pull to refresh starts only when the list is scrolled to its top. */
    override fun canChildScrollUp(): Boolean = rv?.canScrollVertically(-1) ?: super.canChildScrollUp()

    /** Sets the block that loads the first page. */
    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        refreshBlock = block
        return this
    }

    /** Sets the block that loads the next page. */
    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        loadMoreBlock = block
        return this
    }

    /** Called with the tag each time the empty state is shown, the empty view as receiver. */
    fun onEmpty(block: View.(Any?) -> Unit): PageRefreshLayout {
        stateLayout.onEmpty(block)
        return this
    }

    /** Turns pull to refresh on or off. */
    fun setEnableRefresh(enabled: Boolean): PageRefreshLayout {
        isEnabled = enabled
        return this
    }

    /** Shows the refresh spinner and loads the first page. */
    fun autoRefresh(): Boolean {
        isRefreshing = true
        triggerRefresh()
        return true
    }

    /** Shows the loading state; with [refresh] the first page is loaded. */
    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        stateLayout.showLoading(tag, refresh)
    }

    fun showEmpty(tag: Any? = null) {
        stateLayout.showEmpty(tag)
        finish(true, false)
    }

    /** Shows the error state when nothing is listed yet (or when [force]); ends the refresh or load. */
    fun showError(tag: Any? = null, force: Boolean = false) {
        if (force || ((rv?.adapter?.itemCount ?: 0) == 0)) stateLayout.showError(tag)
        finish(false)
    }

    fun showContent(hasMore: Boolean = true, tag: Any? = null) {
        stateLayout.showContent(tag)
        finish(true, hasMore)
    }

    /** Ends the running refresh or load; [hasMore] tells whether another page can be loaded. */
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        isRefreshing = false
        loadingMore = false
        if (success) this.hasMore = hasMore
    }

    /**
     * Adds a loaded page to the list's BindingAdapter: the first page replaces the models (an empty
     * one shows the empty state), later pages are appended. Then advances [index] and ends the
     * refresh or load, [hasMore] telling whether another page remains.
     */
    fun addData(
        data: List<Any?>?,
        adapter: BindingAdapter? = null,
        isEmpty: () -> Boolean = { data.isNullOrEmpty() },
        hasMore: BindingAdapter.() -> Boolean = { true }
    ) {
        val target = adapter ?: rv?.adapter as? BindingAdapter
            ?: throw NullPointerException("PageRefreshLayout.addData: no BindingAdapter on the RecyclerView")
        if (index == START_INDEX) {
            target.models = data
            if (isEmpty()) {
                showEmpty()
                return
            }
        } else {
            target.addModels(data)
        }
        index += 1
        showContent(target.hasMore())
    }

    private fun triggerRefresh() {
        index = START_INDEX
        loadingMore = false
        (refreshBlock ?: loadMoreBlock)?.invoke(this)
    }

    private fun triggerLoadMore() {
        if (!hasMore || loadingMore || isRefreshing || stateLayout.status != statelayout.StateType.CONTENT) return
        if ((rv?.adapter?.itemCount ?: 0) == 0) return
        loadingMore = true
        (loadMoreBlock ?: refreshBlock)?.invoke(this)
    }

    private fun AttributeSet?.layoutAttr(name: String): Int =
        this?.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", name, View.NO_ID) ?: View.NO_ID

    private fun findRecyclerView(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findRecyclerView(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    private companion object {
        const val START_INDEX = 1
    }
}
