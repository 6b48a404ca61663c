/*
 * Opens as a routed screen showing the history detail for one Shopee FAQ message. The message id
 * from the intent is stored as the keyword of the shared MessageHistoryViewModel in initViewModel,
 * and initData then asks that view model to load the history.
 */
package app.desty.chat.message.page.shopee.faq

import android.os.Bundle
import android.view.View
import app.desty.chat.common.base.BaseVmActivity
import bean.ToolbarConfig
import app.binding.ItemBinder
import com.alibaba.android.arouter.facade.annotation.Route
import delegate.intentExtra
import app.chat.history.MessageHistoryViewModel
import util.ResourceHelper
import app.desty.chat.BR
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.desty.chat.R.string as StringIds

/**
 * Shopee FAQ 消息详情页
 */
@Route(path = "/message/shopeeFaqMessageDetail")
class ShopeeFaqMessageDetailActivity : BaseVmActivity<MessageHistoryViewModel>() {

    // 通过 Intent extra "MessageId" 传入的消息 id，缺省为空字符串
    private val messageId: String by intentExtra<String>("MessageId", "")


    /**
     * Inflates the detail layout with data binding and exposes the view model to it as the
     * viewModel variable.
     */
    override fun getBindingConfig() =
        ItemBinder(LayoutIds.activity_shopee_faq_message_detail, BR.viewModel, viewModel)

    /**
     * The toolbar shows a close icon in the back slot, and tapping it finishes the activity.
     */
    override fun createPageHelper(): ToolbarConfig {
        return ToolbarConfig(
            title = ResourceHelper.getString(StringIds.message_faq_history_detail_title),
            showBack = true,
            backIconResId = DrawableIds.ic_close_tint,
            backClick = View.OnClickListener { finish() }
        )
    }

    override fun initViewModel() {
        viewModel.keyword = messageId
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.loadHistory()
    }


}
