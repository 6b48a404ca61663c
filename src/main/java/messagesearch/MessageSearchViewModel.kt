/*
 * Holds a search keyword and an optional user filter, and on each search() builds a paged query
 * over the message database that feeds one shared MessageSearchAdapter. The adapter's item count
 * switches the empty view between empty and content. Every search cancels the previous search's
 * scope, so only the latest pager submits data.
 */
package messagesearch

import app.session.MessageSearchAdapter
import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.scopeLife
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.room.Room
import androidx.room.RoomDatabase
import app.desty.chat.common.base.BaseViewModel
import app.desty.chat.core.database.MessageDatabase
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import app.desty.chat.R.string as StringIds
import socket.SharedCache

class MessageSearchViewModel : BaseViewModel() {

  override fun emptyLayoutRes(): Int = StringIds.empty_message_search

  companion object {}

  /**
   * Scope of the running search, cancelled before a new one starts.
   */
  private var searchJob: CoroutineScope? = null

  val keyword = MutableLiveData("")

  /**
   * Null means no user filter.
   */
  val selectedUsers = MutableLiveData<List<String>?>(null)

  val pagingState = MediatorLiveData(
    MessageSearchAdapter()
  ).apply {
    // A count of 0 shows the empty view, any positive count shows the content.
    value?.onCountChanged { count -> if (count <= 0) emptyConfig.showEmpty() else emptyConfig.showContent() }
  }

  fun search() {
    val key = keyword.value?.trim()
    if (key.isNullOrBlank()) return

    // For example, "ab " trims to "ab" of length 2, so nothing runs and earlier results stay
    // shown.
    if (key.length < 3) return

    emptyConfig.showLoading(null, false)
    searchJob?.cancel()
    searchJob = scopeLife {
      // Pages of 50 rows, with 100 rows in the first load.
      Pager(
        PagingConfig(pageSize = 50, prefetchDistance = 50, initialLoadSize = 100),
        pagingSourceFactory = {
          Log.i("DestyChatSocket", "getSessionList")
          // Reuse the cached database instance, or build and cache a new one
          val clazzName = MessageDatabase::class.java.simpleName
          val database = if (SharedCache.instances.containsKey(clazzName) && SharedCache.instances[clazzName] is MessageDatabase) {
            // The database is reused from SharedCache under its simple class name; otherwise it is
            // built and stored there.
            SharedCache.instances[clazzName] as MessageDatabase
          } else {
            Room.databaseBuilder(Utils.getApp(), MessageDatabase::class.java, clazzName).allowMainThreadQueries()
              .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC).fallbackToDestructiveMigration().build()
              .also { SharedCache.instances[clazzName] = it }
          }
          database.messageDao.querySessionList(null, selectedUsers.value, key)
        }
      ).flow.cachedIn(this).collectLatest {
        // The query is the untrimmed keyword, not the trimmed key used for the search.
        pagingState.value?.query = keyword.value ?: ""
        pagingState.value?.submitData(it)
      }
    }

  }
}
