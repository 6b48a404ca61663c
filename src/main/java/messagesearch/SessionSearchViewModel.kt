/*
 * Shared search state for one activity: page type, read status and how many items are selected.
 */
package messagesearch

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.desty.chat.common.base.StringListViewModel
import app.desty.chat.core.enum_bean.ReadStatus
import app.desty.chat.message.enum_bean.SearchPageType
import app.desty.chat.R.string as StringIds

class SessionSearchViewModel : StringListViewModel() {

  override fun emptyLayoutRes() = StringIds.empty_layout_default

  val searchPageType = MutableLiveData(SearchPageType.BuyerSearch)

  val readStatus = MutableLiveData(ReadStatus.Unread)

  val selectedCount = MediatorLiveData(0).apply {
    // Tracks the list size, e.g. three items give 3 and a null list gives 0.
    addSource(items) { value = items.value?.size ?: 0 }
  }
}
