/*
 * Default way to show and hide StateLayout state views. DEFAULT is the companion instance that
 * StateLayoutConfig uses unless it is replaced.
 */
package statelayout

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.drake.statelayout.StateLayout

interface StateHandler {

    /**
     * 默认的状态切换实现
     */
    companion object DEFAULT : StateHandler

    /**
     * 显示传入的[status]状态, 即[StateLayout]为[status]状态
     * 其内部的[state]和[tag]能直接使用
     */
    fun showState(container: StateLayout, state: View, status: StateType, tag: Any?) {
        // indexOfChild gives -1 for a view that is not yet a child. Such a view is added; a view
        // that is already a child is only made visible again.
        val index = container.indexOfChild(state)
        when {
            index != -1 -> state.isVisible = true
            else -> container.addView(state)
        }
    }

    /**
     * 隐藏[status]状态, 即此时为要切换的状态
     */
    fun hideState(container: StateLayout, state: View, status: StateType, tag: Any?) {
        // The view stays a child of the container, so a later showState only makes it visible
        // again.
        state.isGone = true
    }
}
