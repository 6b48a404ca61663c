/*
 * Holds the search key and tag filter for a message search and runs it as a paged query over the
 * local message database. Each search cancels the previous job and starts a new pager. The pager's
 * pages go to one shared adapter, whose item count switches the view between empty and content
 * states.
 */
package messagesearch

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
import app.desty.chat.core.enum_bean.Platform
import socket.SharedCache
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import app.desty.chat.R.string as StringIds
import app.session.SessionMessageAdapter

class SearchViewModel : BaseViewModel() {
    val searchKey = MutableLiveData("")

    // 标签筛选
    val selectedTags = MutableLiveData<List<String>?>(null)

    /**
     * Scope of the running search; replaced on each search so only the newest pager feeds the
     * adapter.
     */
    private var searchJob: CoroutineScope? = null
    /**
     * Wraps one adapter for the whole view model. A count of 0 or less shows the empty state;
     * anything more shows content.
     */
    val filterState = MediatorLiveData(SessionMessageAdapter()).apply {
        value?.onCountChanged { count ->
            if (count <= 0) {
                emptyConfig.showEmpty()
            } else {
                emptyConfig.showContent()
            }
        }
    }

    override fun emptyLayoutRes(): Int = StringIds.empty_message_search
    fun search() {
        // 需要输入关键词才会筛选 不能筛选全部
        val keyword = searchKey.value?.trim()
        // A blank or null key leaves the current results and state untouched.
        if (keyword.isNullOrBlank()) {
            return
        }
        emptyConfig.showLoading(needCallRefresh = false)
        searchJob?.cancel()
        searchJob = scopeLife {
            // The first load takes 100 rows, then 50 per page. The next page is fetched once the
            // view is within 50 items of the loaded end.
            Pager(
                PagingConfig(pageSize = 50, prefetchDistance = 50, initialLoadSize = 100),
            ) {
                // This factory runs for every new paging source, including after invalidation.
                // Tags are read at that time, not when search was called.
                Log.i("LumoSocket", "getSessionList")
                // 复用已缓存的数据库实例，没有则创建并缓存
                val clazzName = MessageDatabase::class.java.simpleName
                // The database is shared through SharedCache under its simple class name. If that
                // key holds something else, a new database is built and replaces it.
                val db = if (SharedCache.instances.containsKey(clazzName)
                    && SharedCache.instances[clazzName] is MessageDatabase
                ) {
                    SharedCache.instances[clazzName] as MessageDatabase
                } else {
                    Room.databaseBuilder(Utils.getApp(), MessageDatabase::class.java, clazzName)
                        .allowMainThreadQueries()
                        .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                        .fallbackToDestructiveMigration()
                        .build()
                        .also { SharedCache.instances[clazzName] = it }
                }
                db.messageDao.getSessionList(Platform.All, selectedTags.value, keyword = keyword)
            }.flow.cachedIn(this).collectLatest {
                // The adapter gets the untrimmed current key, which may differ from the trimmed
                // keyword used in the query.
                filterState.value?.keyword = searchKey.value ?: ""
                filterState.value?.submitData(it)
            }
        }
    }
}
