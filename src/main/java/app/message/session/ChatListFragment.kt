package app.message.session

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.filter
import app.desty.chat.common.base.BaseViewModel
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.core.enum_bean.ReadStatus
import app.desty.chat.core.enum_bean.Role
import app.session.SessionListAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * View model of the conversation list of one platform (SessionListFragment; the list's binding names this
 * type ChatListFragment): the sessions of the platform, newest first, filtered by read status and stores.
 */
class ChatListFragment : BaseViewModel() {

    val state = MutableLiveData(SessionListAdapter())
    var platform: Platform = Platform.All
    var readStatus: ReadStatus = ReadStatus.All
    /** The stores chosen in the filter; empty means every store. */
    var shopIds: List<String> = emptyList()
    private var loadJob: Job? = null

    fun loadSessions() {
        loadJob?.cancel()
        val status = readStatus
        val shops = shopIds.takeIf { it.isNotEmpty() }
        loadJob = viewModelScope.launch {
            Pager(PagingConfig(pageSize = 20)) {
                MessageDatabase.instance().messageDao.getSessionList(platform, shops, "")
            }.flow.map { page ->
                page.filter {
                    when (status) {
                        ReadStatus.All -> true
                        ReadStatus.Unread -> (it.lastMessage?.unreadCount ?: 0) > 0
                        ReadStatus.Unanswered -> Role.Buyer.isMatch(it.lastMessage?.role)
                    }
                }
            }.cachedIn(viewModelScope).collectLatest { state.value?.submitData(it) }
        }
    }
}
