/*
 * Watches the shop message database and turns its changes into debounced sync work on the main
 * thread. A DAO created on first use feeds two forever-observed LiveData queries. Their callbacks
 * post messages to a main-looper handler, which starts the shop message sync or flushes event
 * statuses, but only while a session token exists.
 */
package app.chat.util

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.EventStatus
import app.settings.UserSession
import chat.sync.ShopMessageSync
import com.blankj.utilcode.util.Utils
import androidx.room.Room
import androidx.room.RoomDatabase
import socket.SharedCache
import dao.ShopDao

object MessageSyncManager {
    // Reuses the cached database instance, or builds one and caches it
    private val messageDao: ShopDao = run {
        val cache = SharedCache
        val clazzName = MessageDatabase::class.java.simpleName
        // Because the cache key is the class's simple name, a MessageDatabase already stored there
        // is reused rather than opened twice.
        val database = if (cache.instances.containsKey(clazzName) && cache.instances[clazzName] is MessageDatabase) {
            cache.instances[clazzName] as MessageDatabase
        } else {
            val application: Application = Utils.getApp()
            val created = Room.databaseBuilder(application, MessageDatabase::class.java, clazzName).allowMainThreadQueries().setJournalMode(RoomDatabase.JournalMode.AUTOMATIC).fallbackToDestructiveMigration().build()
            cache.instances[clazzName] = created
            created
        }
        database.shopDao
    }

    private val handler = object :Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (UserSession.token.isEmpty()) return
            when (msg.what) {
                1 -> ShopMessageSync.startSync()
                2 -> EventDispatcher.flushStatuses()
                else -> {}
            }
        }
        }

    /**
     * Each call adds forever observers that are never removed, so repeated calls would duplicate
     * dispatches.
     */
    fun observeData(){
        messageDao.getEventsByStatus(EventStatus.Init.apiType).observeForever {
            if (it.isEmpty()) return@observeForever
            EventDispatcher.dispatch(it)
            // Clearing the pending message before reposting debounces bursts, so several changes
            // within 200 ms yield one flush.
            handler.removeMessages(2)
            handler.sendEmptyMessageDelayed(2,200)
        }

        messageDao.getActiveShops().observeForever {
            if (it.isNullOrEmpty()) return@observeForever
            handler.removeMessages(1)
            handler.sendEmptyMessageDelayed(1,200)
        }
    }
}
