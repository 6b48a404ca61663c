/*
 * Runs the buyer message search inside a screen whose activity-scoped view model holds the search
 * title and tag selection. The parent's title and tags are merged into one stream, and a search
 * runs only when the trimmed key or the tag content changes. While the fragment is hidden that
 * stream is ignored. On becoming visible, the fragment copies the parent's current values and
 * searches again.
 */
package messagesearch

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import app.desty.chat.common.base.BaseVmFragment
import app.binding.ItemBinder
import com.alibaba.android.arouter.facade.annotation.Route
import com.drake.net.scope.AndroidScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import app.desty.chat.BR
import app.resources2.LayoutIds
import util.CollectionUtils
import messagesearch.SessionSearchViewModel as SessionSearchVM

@Route(path = "/message/buyerSearch")
class BuyerSearchFragment : BaseVmFragment<SearchViewModel>() {
    lateinit var parentVM: SessionSearchVM

    /**
     * Needs parentVM set by initViewModel. Hiding puts up the loading state without calling
     * refresh. Showing always searches, even if nothing changed while hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            viewModel.emptyConfig.showLoading(needCallRefresh = false)
        } else {
            viewModel.searchKey.value = parentVM.title.value
            parentVM.items.value?.let {
                // 标签为空时按不筛选处理
                viewModel.selectedTags.value = it.ifEmpty { null }
            }
            viewModel.search()
        }
    }

    override fun getBindingConfig(): ItemBinder {
        return ItemBinder(LayoutIds.fragment_buyer_search, BR.vm, viewModel)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // combine emits only after both sources have emitted once, then on each later change. Only
        // the title is debounced (300 ms). Blank-or-null tags map to null, meaning no filter.
        val searchFlow = combine(
            parentVM.title.asFlow().debounce(300).distinctUntilChanged(),
            parentVM.items.asFlow(),
        ) { searchKey, tags ->
            Pair(searchKey.trim(), if (tags.isNullOrEmpty()) null else tags)
        }
        AndroidScope(this, Lifecycle.Event.ON_DESTROY, Dispatchers.Main).launch {
            searchFlow.collect {
                // Updates while hidden are dropped; onHiddenChanged resyncs on show. For example,
                // titles "ab " and "ab" both pass distinctUntilChanged but trim to the same key,
                // so with equal tags no second search runs.
                if (!isHidden) {
                    // didChange才搜索 （相同标签不会再次筛选）
                    if (viewModel?.searchKey?.value != it.first
                        || !CollectionUtils.isSameContent(viewModel?.selectedTags?.value, it.second)
                    ) {
                        viewModel?.searchKey?.value = it.first
                        viewModel?.selectedTags?.value = it.second
                        viewModel.search()
                    }
                }
            }
        }
    }

    /**
     * Shares the activity's view model, so both fragments see the same title and tags.
     */
    override fun initViewModel() {
        parentVM = getActivityViewModel(SessionSearchVM::class.java)
    }
}
