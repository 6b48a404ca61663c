/*
 * Shows a paged list of last-message rows, highlights the current keyword in each row and opens
 * the session detail page on tap. A load-state listener reports the snapshot size through
 * onLoadFinished after a refresh settles. onBind creates the row binding by reflection the first
 * time and pushes keyword into it. The diff callback matches rows by message uid.
 */
package app.session

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.desty.chat.core.bean.LastMessageWithInfo
import app.resources2.LayoutIds
import app.desty.chat.R.id as ViewIds
import adapter.BaseBindingAdapter
import com.alibaba.android.arouter.launcher.ARouter
import databinding.BuyerSearchItemBinding
import java.lang.reflect.InvocationTargetException
import androidx.paging.LoadState

class SessionMessageAdapter : BaseBindingAdapter<LastMessageWithInfo>(DIFF_CALLBACK) {

    /**
     * Read on every bind, so a change shows only on rows that are bound again afterwards.
     */
    var keyword: String = ""

    init {
        addLoadStateListener {
            // Both the source refresh and the combined refresh must be idle, so the callback fires
            // only once a refresh has fully settled.
            if (it.source.refresh is LoadState.NotLoading
                && it.refresh is LoadState.NotLoading
            ) {
                onLoadFinished?.invoke(this, snapshot().size)
            }
        }
        onBind {
            // Bind the item view reflectively when no binding is cached yet
            val binding = (viewBinding ?: kotlin.run {
                // A failing bind call surfaces as InvocationTargetException and a wrong type fails
                // the safe cast; either way binding stays null and the keyword step is skipped.
                try {
                    (BuyerSearchItemBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, itemView)
                        as? BuyerSearchItemBinding).also { v ->
                        viewBinding = v
                    }
                } catch (e: InvocationTargetException) {
                    null
                }
            }) as? BuyerSearchItemBinding

            binding?.apply {
                setKeywords(arrayOf(keyword))
            }
        }

        onClick(
            *intArrayOf(
                ViewIds.cl_root,
            )
        ) {
            (model as? LastMessageWithInfo)?.let {
                // The last message's toImAccount is passed as SessionId, so it is null when
                // lastMessage is null.
                ARouter.getInstance().build("/message/sessionDetail")
                    .withString("SessionId", it.lastMessage?.toImAccount)
                    .navigation()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return LayoutIds.item_buyer_search
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LastMessageWithInfo>() {
            override fun areItemsTheSame(
                oldItem: LastMessageWithInfo,
                newItem: LastMessageWithInfo
            ): Boolean {
                // Rows whose lastMessage is null both give a null uid, so they count as the same
                // item.
                return oldItem.lastMessage?.msgUid == newItem.lastMessage?.msgUid
            }

            override fun areContentsTheSame(
                oldItem: LastMessageWithInfo,
                newItem: LastMessageWithInfo
            ): Boolean {
                return false // 假定总是不同，让整个items一起刷新
            }
        }
    }
}
