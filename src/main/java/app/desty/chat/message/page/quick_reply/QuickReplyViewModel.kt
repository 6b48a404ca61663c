/*
 * Backs a quick-reply search screen. Text posted to keywordData is routed through the results
 * mediator into executeSearch. That method queries the quick-reply DAO on the IO dispatcher, then
 * pushes the rows and the highlight text into the single adapter held by results. keyword must
 * hold a non-blank value before any query runs, because it is passed to every DAO call. The Room
 * database is kept in SharedCache under its class's simple name, so later view models reuse the
 * same instance.
 */
package app.desty.chat.message.page.quick_reply

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.room.RoomDatabase
import app.desty.chat.common.base.BaseViewModel
import app.desty.chat.core.database.MessageDatabase
import com.blankj.utilcode.util.Utils
import coroutine.CoroutineRunner
import dao.QuickReplyDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.session.QuickReplyGroupAdapter
import socket.SharedCache
import app.chat.util.LayoutState

class QuickReplyViewModel : BaseViewModel() {
    var keyword = ""

    val keywordData: MutableLiveData<String?> = MutableLiveData<String?>("")

    val results: MediatorLiveData<QuickReplyGroupAdapter> = MediatorLiveData(QuickReplyGroupAdapter())

    private val repository: QuickReplyDao

    init {
        val cache = SharedCache.cache
        val key = MessageDatabase::class.java.getSimpleName()

        // 优先复用缓存中的数据库实例，没有则新建并放入缓存
        val database =
            if (cache.containsKey(key) && cache[key] is MessageDatabase) cache[key] as MessageDatabase
            else Room.databaseBuilder(Utils.getApp(), MessageDatabase::class.java, key)
                .allowMainThreadQueries()
                .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                .fallbackToDestructiveMigration()
                .build().also { database -> cache[key] = database }

        repository = database.quickReplyDao

        // MediatorLiveData only forwards keywordData changes while results has an active observer,
        // so searches run only while something observes results.
        results.addSource(this.keywordData, this::executeSearch)
    }

    fun executeSearch(searchKey: String?) {
        // This checks keyword, not searchKey, so any keywordData update that arrives before
        // keyword is set is dropped without a query.
        if (keyword.isBlank()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {

            // 无搜索词时加载全部分组，否则按搜索词查询
            val datas = if (searchKey.isNullOrBlank()) repository.getQuickReplyGroups(keyword)
            else repository.searchQuickReplies(searchKey, keyword)

            CoroutineRunner.withMain {
                results.getValue()?.let { adapter ->
                    adapter.setHighLightString(searchKey ?: "")
                    adapter.models = datas
                }
                if (datas.isNullOrEmpty()) emptyConfig.showEmpty() else emptyConfig.showContent()
            }
        }
    }
}
