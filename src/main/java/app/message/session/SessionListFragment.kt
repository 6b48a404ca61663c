/*
 * Hosts the conversation list. On start it passes the routed platform to the view model and loads.
 * The filter button opens a dialog, and the dialog's choices are written back to the view model
 * before loading again. The view model keeps platform, read status and stores, so each reload uses
 * the latest choices.
 */
package app.message.session

import android.os.Bundle
import android.view.View
import app.binding.ItemBinder
import app.desty.chat.BR
import app.desty.chat.R
import app.desty.chat.common.base.BaseVmFragment
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.message.widget.SessionFilterDialog
import app.resources2.LayoutIds
import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.XPopup

/** The conversation list of one platform (the "Platform" argument), with its filter by read status and store. */
@Route(path = "/message/sessionList")
class SessionListFragment : BaseVmFragment<ChatListFragment>() {

    override fun getBindingConfig(): ItemBinder =
        ItemBinder(LayoutIds.fragment_message_list, BR.viewModel, viewModel).addBindingParam(BR.handler, ClickProxy())

    override fun initData(savedInstanceState: Bundle?) {
        // A missing argument, or one that is not a Platform, falls back to all platforms.
        viewModel.platform = arguments?.getSerializable("Platform") as? Platform ?: Platform.All
        viewModel.loadSessions()
    }

    override fun initViewModel() {
    }

    inner class ClickProxy {
        fun onFilterClick(view: View) {
            // The dialog opens preset to the current platform, status and stores, so reopening it
            // shows the filter now in force.
            XPopup.Builder(context)
                .asCustom(SessionFilterDialog(view.context)
                    .withTitleRes(R.string.message_search_filter_dialog_title)
                    .withPlatform(viewModel.platform)
                    .withStatusAndShops(viewModel.readStatus, viewModel.shopIds)
                    .withCallback { status, shops ->
                        viewModel.readStatus = status
                        // Status and stores must be assigned before the reload, because
                        // loadSessions reads them when it starts and cancels the previous load.
                        viewModel.shopIds = shops.map { it.shopId }
                        viewModel.loadSessions()
                    })
                .show()
        }
    }
}
