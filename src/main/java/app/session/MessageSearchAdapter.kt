/*
 * Shows paged message search hits, highlights the current query in each row and opens the hit's
 * session on tap. Rows are matched by message uid, and the query is read at bind time, so it
 * should be set before new results are submitted.
 */
package app.session

import adapter.BaseBindingAdapter
import androidx.paging.LoadState
import androidx.recyclerview.widget.DiffUtil
import app.desty.chat.core.bean.RootMessageSearchKeyWithInfo
import app.desty.chat.R
import databinding.MessageSearchItemBinding as ItemMessageSearchBinding
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 描述：消息搜索结果列表
 */
class MessageSearchAdapter : BaseBindingAdapter<RootMessageSearchKeyWithInfo>(DIFF_CALLBACK) {
    var query: String = ""

    init {
        // 加载状态, 显示列表项数量
        addLoadStateListener {
            // This runs only when both the combined refresh and the source refresh are idle. It
            // then passes the loaded row count to onLoadFinished, if that is set.
            if (it.refresh is LoadState.NotLoading && it.source.refresh is LoadState.NotLoading) {
                onLoadFinished?.invoke(this, snapshot().size)
            }
        }
        // 高亮显示的字符串
        onBind {
            getBindingOrNull<ItemMessageSearchBinding>()?.setKeywords(arrayOf(query))
        }
        // 打开会话
        onClick(R.id.cl_root) {
            getModelOrNull<RootMessageSearchKeyWithInfo>()?.run {
                // A null searchKey passes null as the SessionId extra.
                ARouter.getInstance().build("/message/sessionDetail")
                    .withString("SessionId", searchKey?.toImAccount)
                    .navigation()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_message_search
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RootMessageSearchKeyWithInfo>() {
            // Two rows whose searchKey is null also count as the same item, because null equals
            // null here.
            override fun areItemsTheSame(
                oldItem: RootMessageSearchKeyWithInfo,
                newItem: RootMessageSearchKeyWithInfo
            ): Boolean = oldItem.searchKey?.msgUid == newItem.searchKey?.msgUid

            // This is always false, so every matched row is rebound on each diff and picks up a
            // changed query.
            override fun areContentsTheSame(
                oldItem: RootMessageSearchKeyWithInfo,
                newItem: RootMessageSearchKeyWithInfo
            ): Boolean = false
        }
    }
}
