/*
 * Feeds message search from the activity-wide SessionSearchViewModel: the typed title and selected
 * items are merged, trimmed and copied into this fragment's MessageSearchViewModel, which then
 * runs the search. While the fragment is visible, search runs from the combined flow, and on being
 * shown again it re-syncs both values at once. initViewModel must run before initData or
 * onHiddenChanged, since both read the lateinit sessionSearchVM.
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

@Route(path = "/message/messageSearch")
class MessageSearchFragment : BaseVmFragment<MessageSearchViewModel>() {

  /**
   * Obtained from the activity scope, so it holds the same title and items as other screens of
   * that activity.
   */
  private lateinit var sessionSearchVM: SessionSearchViewModel

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    // Hiding only shows the loading state; showing copies the current title untrimmed and searches
    // at once, without waiting for the debounce.
    if (hidden) viewModel.emptyConfig.showLoading(null, false)
    else {
      viewModel.keyword.value = sessionSearchVM.title.value
      sessionSearchVM.items.value?.let {
        // An empty selection becomes null, the same "no user filter" value the combined flow
        // produces.
        viewModel.selectedUsers.value = if (it.isEmpty()) null else it
      }
      viewModel.search()
    }
  }

  override fun getBindingConfig() = ItemBinder(LayoutIds.fragment_message_search, BR.viewModel, viewModel)

  override fun initData(savedInstanceState: Bundle?) {

    // Only a title that stays unchanged for 300 ms gets through, and repeats of the last one are
    // dropped; item changes are not debounced.
    val searchInputFlow = sessionSearchVM.title.asFlow().debounce(300).distinctUntilChanged()

    // Combine input flows
    val combinedFlow = combine(searchInputFlow, sessionSearchVM.items.asFlow()) { searchKey, users ->
      Pair(searchKey.trim(), users?.takeIf { it.isNotEmpty() })
    }

    // Scope that is cancelled when the Fragment is destroyed
    AndroidScope(this, Lifecycle.Event.ON_DESTROY, Dispatchers.Main)
      .launch {
        // combine emits only after both sources have emitted once, then again on each change of
        // either.
        combinedFlow
          .collect { (keyword, users) ->
            if (!isAdded) return@collect

            // For example, keyword "abc" with users [a, b] again, in any order that isSameContent
            // accepts, skips the search.
            val oldKeyword = viewModel?.keyword?.value
            val oldUsers = viewModel?.selectedUsers?.value

            // 🔒 Prevent redundant search
            if (oldKeyword != keyword || !CollectionUtils.isSameContent(oldUsers, users)) {
              viewModel?.keyword?.value = keyword
              viewModel?.selectedUsers?.value = users
              viewModel.search()
            }
          }
      }

  }

  /**
   * Fetched here so that initData can read sessionSearchVM.
   */
  override fun initViewModel() {
    sessionSearchVM = getActivityViewModel(SessionSearchViewModel::class.java)
  }
}
