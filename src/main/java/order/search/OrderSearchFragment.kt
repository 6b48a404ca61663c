/*
 * Keeps an order-search view model in step with the search text and shop-id list held by an
 * activity-scoped StringListViewModel. initViewModel copies both values and loads once. initData
 * then combines the text, debounced for one second and deduplicated, with the shop list, and
 * pushes each new pair into the view model only while the fragment is visible and the pair
 * differs. onHiddenChanged syncs again when the fragment is shown and passes its visibility to
 * refresh. Pull-to-refresh is turned off, and the layout's refresh and load-more callbacks go to
 * search and loadPage.
 */
package order.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import app.binding.ItemBinder
import app.desty.chat.common.base.BaseVmFragment
import app.desty.chat.common.base.StringListViewModel
import app.desty.chat.BR as BrIds
import app.res.layouts.LayoutIds
import com.alibaba.android.arouter.facade.annotation.Route
import com.drake.net.scope.AndroidScope
import kotlinx.coroutines.Dispatchers
import binding.FragmentOrderListBinding
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import util.CollectionUtils

@Route(path = "/order/orderSearch")
class OrderSearchFragment : BaseVmFragment<OrderSearchViewModel>() {
    /**
     * Assigned in initViewModel, which therefore has to run before initData or onHiddenChanged
     * read it.
     */
    private lateinit var parentViewModel: StringListViewModel


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.orderSn.value = parentViewModel.title.value
            // An empty list is stored as null, the same form the combine step at 133 produces, so
            // that the comparison at 142 sees "no shops" only one way.
            viewModel.shopIds.value = parentViewModel.items.value?.takeIf { it.isNotEmpty() }
        }
        viewModel.refresh(!hidden)
    }

    override fun getBindingConfig() =
        ItemBinder(LayoutIds.fragment_order_search, BrIds.viewModel, viewModel)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as? FragmentOrderListBinding)?.run {
            pageRefreshLayout.setEnableRefresh(false)
            viewModel?.run {
                pageRefreshLayout.onRefresh(this::search)
                pageRefreshLayout.onLoadMore(this::loadPage)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Typing "ab" and then "abc" within 1000 ms emits only "abc", and retyping the same text
        // emits nothing.
        val searchTextFlow = parentViewModel.title.asFlow().debounce(1000L).distinctUntilChanged()
        val shopFlow = parentViewModel.items.asFlow()


        val flow = combine(searchTextFlow, shopFlow) { searchKey, shopIds ->
            searchKey.trim() to shopIds?.takeIf { it.isNotEmpty() }
        }
        AndroidScope(this, Lifecycle.Event.ON_DESTROY, Dispatchers.Main).launch {
            flow.collect {
                // Changes made while the fragment is hidden are dropped here and picked up by
                // onHiddenChanged when it is shown.
                if (isHidden) return@collect
                val oldSn = viewModel?.orderSn?.value
                val oldIds = viewModel?.shopIds?.value

                if (oldSn == it.first && CollectionUtils.isSameContent(oldIds, it.second)) return@collect
                viewModel?.orderSn?.value = it.first
                viewModel?.shopIds?.value = it.second
                viewModel.refresh(true)
            }
        }
    }


    override fun initViewModel() {
        parentViewModel = getActivityViewModel(StringListViewModel::class.java)
        viewModel.orderSn.value = parentViewModel.title.value
        viewModel.shopIds.value = parentViewModel.items.value
        viewModel.refresh(true)
    }
}
