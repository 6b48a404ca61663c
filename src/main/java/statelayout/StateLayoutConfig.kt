/*
 * Global mutable defaults for StateLayout: click callbacks for each state, the ids of views that
 * get click listeners, replacement layout ids, the show/hide handler and the click debounce
 * interval. They are plain vars on a singleton, so a value set here affects any code that reads it
 * later.
 */
package statelayout

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

object StateLayoutConfig {

    /**
     * 需要添加点击监听的控件id, 由[setClickIds]配置
     */
    var clickViewIds: IntArray? = null

    /**
     * [StateType.LOADING]状态布局的点击事件
     */
    var loadingBlock: ((view: View, tag: Any?) -> Unit)? = null

    /**
     * [StateType.EMPTY]状态布局的点击事件
     */
    var emptyBlock: ((view: View, tag: Any?) -> Unit)? = null

    /**
     * [StateType.ERROR]状态布局的点击事件
     */
    var errorBlock: ((view: View, tag: Any?) -> Unit)? = null

    /**
     * [StateType.CONTENT]状态布局的点击事件
     */
    var contentBlock: ((view: View, tag: Any?) -> Unit)? = null

    /**
     * 更改[StateLayout]默认的加载状态布局
     */
    @LayoutRes
    @JvmStatic
    var loadingLayoutId = -1

    /**
     * 更改[StateLayout]默认的空状态布局
     */
    @LayoutRes
    @JvmStatic
    var emptyLayoutId = -1

    /**
     * 更改[StateLayout]默认的错误状态布局
     */
    @LayoutRes
    @JvmStatic
    var errorLayoutId = -1

    /**
     * 实现该接口可自定义化状态显示逻辑
     * 默认使用[StateHandler.DEFAULT]
     */
    @JvmStatic
    var stateHandler: StateHandler = StateHandler.DEFAULT

    /**
     * 点击事件的防抖间隔, 单位毫秒, 默认为500毫秒
     */
    @JvmStatic
    var clickInterval: Long = 500L

    /**
     * 配置[loadingBlock]
     */
    @JvmStatic
    fun onLoading(block: (view: View, tag: Any?) -> Unit) {
        // Only the loading and empty blocks have setter functions; errorBlock and contentBlock are
        // assigned directly.
        loadingBlock = block
    }

    /**
     * 配置[emptyBlock]
     */
    @JvmStatic
    fun onEmpty(block: (view: View, tag: Any?) -> Unit) {
        emptyBlock = block
    }

    /**
     * 配置[clickViewIds]
     */
    @JvmStatic
    fun setClickIds(@IdRes vararg ids: Int) {
        // The vararg array is stored as is. A later call replaces the whole set rather than adding
        // to it, and a call with no ids stores an empty array, not null.
        clickViewIds = ids
    }
}
