/*
 * Shows the session list in a data-bound fragment reached by route path. The layout's viewModel
 * variable is bound, and session loading starts in initData, tied to the fragment's lifecycle.
 */
package app.chat.session

import android.os.Bundle
import app.desty.chat.common.base.BaseVmFragment
import app.binding.ItemBinder
import com.alibaba.android.arouter.facade.annotation.Route
import app.desty.chat.BR
import app.resources2.LayoutIds

@Route(path = "/message/iFrameIntegrateSessionList")
class IFrameSessionListFragment : BaseVmFragment<SessionListViewModel>() {
    override fun getBindingConfig(): ItemBinder {
        return ItemBinder(LayoutIds.fragment_iframe_integrate, BR.viewModel, viewModel)
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.loadSessions(lifecycle)
    }

    override fun initViewModel() {
    }
}
