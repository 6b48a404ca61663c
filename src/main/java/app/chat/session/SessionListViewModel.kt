/*
 * Feeds a paging adapter with shop sessions for one platform, read from the message database.
 * loadSessions builds a Pager over a Room paging source and caches its flow in the view model
 * scope. Each PagingData is then submitted to the adapter while the caller's lifecycle scope is
 * active.
 */
package app.chat.session

import app.session.ShopListAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.desty.chat.common.base.BaseViewModel
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.Platform
import socket.SharedCache
import com.blankj.utilcode.util.Utils
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SessionListViewModel : BaseViewModel() {

    val state = MutableLiveData(ShopListAdapter())

    fun loadSessions(lifecycle: Lifecycle) {
        lifecycle.coroutineScope.launch {
            // The factory runs for every new paging source, for example after invalidation, so
            // looking the database up in SharedCache avoids building it again each time.
            Pager(PagingConfig(pageSize = 100, prefetchDistance = 10, initialLoadSize = 100), pagingSourceFactory = {
                // Reuse the cached database instance, or build it and cache it under its class name
                val clazzName = MessageDatabase::class.java.simpleName
                val database = if (SharedCache.instances.containsKey(clazzName) && SharedCache.instances[clazzName] is MessageDatabase) {
                    SharedCache.instances[clazzName] as MessageDatabase
                } else {
                    // The file is named after the class. Queries are allowed on the main thread,
                    // and a missing migration drops and recreates the data.
                    Room.databaseBuilder(Utils.getApp(), MessageDatabase::class.java, clazzName).allowMainThreadQueries().setJournalMode(RoomDatabase.JournalMode.AUTOMATIC).fallbackToDestructiveMigration().build().also {
                        SharedCache.instances[clazzName] = it
                    }
                }
                database.messageDao.shopPagingSource(Platform.BliBli.apiType)
            }).flow.cachedIn(viewModelScope).collectLatest {
                // collectLatest cancels a pending submitData when newer PagingData arrives; if
                // state holds null, pages are skipped.
                state.value?.submitData(it)
            }
        }
    }
}
