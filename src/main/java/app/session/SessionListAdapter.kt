/*
 * Shows a paged list of sessions from LastMessageWithInfo rows, all using one layout. Diffing
 * matches rows on their last message's toImAccount and compares contents with equals. After each
 * finished refresh, it reports the item count and scrolls back to the top when the first session
 * changes. Each bind passes targetAccount to the row binding, and a click opens the session detail
 * route.
 */
package app.session

import androidx.paging.LoadState
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.desty.chat.core.bean.LastMessageWithInfo
import app.resources2.LayoutIds
import app.desty.chat.R.id as ViewIds
import adapter.BaseBindingAdapter
import com.alibaba.android.arouter.launcher.ARouter
import databinding.ItemSessionBinding
import java.lang.reflect.InvocationTargetException

class SessionListAdapter : BaseBindingAdapter<LastMessageWithInfo>(DIFF_CALLBACK) {

    companion object{
        private val DIFF_CALLBACK = SessionDiffCallback()
    }

    /**
     * Holds the first row's account from the last finished refresh; it starts empty, so the first
     * non-empty refresh while at the top scrolls.
     */
    private var currentAccount = ""
    var targetAccount = ""

    init {
        this.addLoadStateListener(){
            if (it.refresh is LoadState.NotLoading){
                this.onLoadFinished?.invoke(this, this.snapshot().size)

                // scroll back to the top when the first session changes while the list is at the top
                (this.recyclerView?.layoutManager as? LinearLayoutManager)?.also {
                    // Runs only while row 0 is visible: if the first account changes from "a" to
                    // "b", the account is stored and the list scrolls to 0, and an empty list
                    // counts as "".
                    if (it.findFirstVisibleItemPosition() ==0){
                        val currentAccount1 = if (this.itemCount !=0){
                            this.getItem(0)?.lastMessage?.toImAccount ?: ""
                        } else{
                            ""
                        }

                        if (currentAccount1 !=currentAccount){
                            currentAccount = currentAccount1
                            this.recyclerView?.scrollToPosition(0)
                        }
                    }
                }
            }
        }

        this.onBind() { val h = this
            // Creates the binding once per holder and caches it; if bind throws, the binding stays
            // null and no tags are set.
            val binding = if (h.viewBinding == null) {
                // create the binding through the generated static bind method
                try {
                    val created = ItemSessionBinding::class.java.getMethod("bind", View::class.java).invoke(null, h.itemView) as? ItemSessionBinding
                    h.viewBinding = created
                    created
                } catch (e: InvocationTargetException) {
                    null
                }
            } else {
                h.viewBinding as? ItemSessionBinding
            }
            // Reads targetAccount at bind time, so changing it only affects rows bound afterwards.
            binding?.setTags(arrayOf(targetAccount))
        }

        this.onClick(ViewIds.cl_root, block = SessionClickAction)
    }

    override fun getItemViewType(position: Int): Int {
        return LayoutIds.item_session
    }

    private object SessionClickAction :
        Function2<BaseBindingAdapter<LastMessageWithInfo>.RecyclerItemHolder, Int, Unit> {
        override fun invoke(p1: BaseBindingAdapter<LastMessageWithInfo>.RecyclerItemHolder, p2: Int) {

            (p1.model as? LastMessageWithInfo)?.also {
                // The SessionId extra is null when either session level is missing.
                ARouter.getInstance().build("/message/sessionDetail").withString("SessionId", it.session?.session?.groupId).navigation()
            }
        }
    }

    private class SessionDiffCallback : DiffUtil.ItemCallback<LastMessageWithInfo>() {
        override fun areContentsTheSame(oldItem: LastMessageWithInfo, newItem: LastMessageWithInfo): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: LastMessageWithInfo, newItem: LastMessageWithInfo): Boolean {
            // Rows whose lastMessage is null both yield null here, so they count as the same item.
            return oldItem.lastMessage?.toImAccount == newItem.lastMessage?.toImAccount
        }
    }
}
