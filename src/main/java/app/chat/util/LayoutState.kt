/*
 * Holds an observable screen state for data binding. Each show call sets the status, then picks a
 * tag (the one passed in, or else what defaultBlock returns for the new status), updates the flag
 * that applies to that status, and calls notifyChange so every bound property is read again.
 */
package app.chat.util

import androidx.databinding.BaseObservable
import app.desty.chat.common.utils.Status

data class LayoutState(
    var state: Status = Status.CONTENT,
    var tag: Any? = null,
    var hasMore: Boolean = true,
    var needCallRefresh: Boolean = true,
    val defaultBlock: ((Status) -> Any?)? = null
) : BaseObservable() {

    fun showContent(tag: Any? = null, hasMore: Boolean = true) {
        state = Status.CONTENT
        // The tag is chosen after state is set, so defaultBlock gets the new status. A null tag
        // with no defaultBlock leaves tag null.
        this.tag = tag ?: defaultBlock?.invoke(state)
        this.hasMore = hasMore
        this.notifyChange()
    }

    /**
     * hasMore and needCallRefresh keep their earlier values here, as they also do in showError.
     */
    fun showEmpty(tag: Any? = null) {
        state = Status.EMPTY
        this.tag = tag ?: defaultBlock?.invoke(state)
        this.notifyChange()
    }

    fun showError(tag: Any? = null) {
        state = Status.ERROR
        this.tag = tag ?: defaultBlock?.invoke(state)
        this.notifyChange()
    }

    fun showLoading(tag: Any? = null, needCallRefresh: Boolean = true) {
        state = Status.LOADING
        this.tag = tag ?: defaultBlock?.invoke(state)
        this.needCallRefresh = needCallRefresh
        this.notifyChange()
    }

    fun showRefreshing(tag: Any? = null, needCallRefresh: Boolean = true) {
        state = Status.REFRESHING
        this.tag = tag ?: defaultBlock?.invoke(state)
        this.needCallRefresh = needCallRefresh
        this.notifyChange()
    }
}
