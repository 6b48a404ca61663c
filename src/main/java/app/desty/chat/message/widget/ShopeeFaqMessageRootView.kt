/*
 * Renders a Shopee FAQ message on top of the base message layout, with an inner list of rows.
 * initView gives the inner RecyclerView its FaqQuestionAdapter and, when a pool is passed, a
 * shared pool and divider. bindMessage fills that adapter, and only does so when the data is a
 * RootMessageWithInfo holding a ShopeeFaqQuestionMessage and the child binding is a
 * ShopeeFaqQuestionBinding.
 */
package app.desty.chat.message.widget

import app.session.FaqQuestionAdapter
import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.desty.chat.common.widget.ListDividerDecoration
import app.desty.chat.core.bean.RootMessageWithInfo
import app.desty.chat.core.bean.ShopeeFaqQuestionMessage
import databinding.ShopeeFaqQuestionBinding
import app.desty.chat.BR
import app.desty.chat.R.color as ColorIds
import app.resources2.LayoutIds

class ShopeeFaqMessageRootView(context: Context) : BaseMessageRootView(context) {

    override fun bindMessage(data: Any?, showingTime: (timeKey: String) -> Boolean) {
        super.bindMessage(data, showingTime)
        // isFaq is set for any bound data, not only FAQ messages. The message text becomes the
        // first row and each question follows it, so a text with two questions gives three rows.
        binding.setVariable(BR.isFaq, true)
        (data as? RootMessageWithInfo)?.also { info ->
            (info.messageContentBean as? ShopeeFaqQuestionMessage)?.let { message ->
                (childViewBinding as? ShopeeFaqQuestionBinding)?.apply {
                    (recyclerView.adapter as? FaqQuestionAdapter)?.models = (
                        listOf(message.text, *message.questions.toTypedArray())
                    )
                }
            }
        }
    }

    override fun initView(itemViewLayoutId: Int, pool: RecyclerView.RecycledViewPool?) {
        super.initView(itemViewLayoutId, pool)
        (childViewBinding as? ShopeeFaqQuestionBinding)?.apply {
            // Recyclerview initialize
            if (recyclerView.adapter == null) {
                // Created only when missing, so a view that is set up again keeps its adapter.
                recyclerView.adapter = FaqQuestionAdapter()
            }
            pool?.also {
                // Set up the shared view pool and divider
                recyclerView.run {
                    // The shared pool and the chat_500 divider are added only when a pool is
                    // passed in; without one the list keeps its own pool and shows no divider.
                    setRecycledViewPool(it)
                    addItemDecoration(
                        ListDividerDecoration(
                            recyclerView.context,
                            DividerItemDecoration.VERTICAL
                        ).apply {
                            setLineStyle(ColorIds.chat_500, 1.0f, 0.0f, 8.0f, 0.0f, 8.0f)
                        }
                    )
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.root_view_shopee_faq_message
    }
}
