/*
 * Deletes aged chat data as a WorkManager job. Messages and search keys older than 35 days of
 * server time go first, then session last-message ids are refreshed against the remaining
 * messages, and finally events and socket logs older than 7 days are removed. Each database is
 * reused from SharedCache.cacheMap, keyed by its class simple name, or built and stored there so
 * later lookups share it. The whole cleanup runs inside ScopeUtils.launchAndroid, so doWork
 * returns before the deletes have run.
 */
package app.desty.chat.common.works

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.database.SocketLogDatabase
import com.blankj.utilcode.util.Utils
import androidx.room.Room
import androidx.room.RoomDatabase
import socket.ServerClock
import socket.SharedCache
import app.thread.ScopeUtils

/**
 * 定期清理过期数据任务
 */
class PeriodicCleanDataWork(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {

        ScopeUtils.launchAndroid {
            /*
            1. 删除超过35天的消息
            2. 删除超过7天的事件
             */

            val timestamp = ServerClock.getServerTime()
            // 35 days is 3,024,000,000 ms, which is above Int's maximum, so the 3600L literal
            // keeps the product in Long and prevents overflow.
            val messageBackwardTimestamp = timestamp - 3600L * 24 * 35 * 1000
            // 7 days is 604,800,000 ms, which fits in Int, so plain Int literals give the right
            // value here.
            val eventBackwardTimestamp = timestamp - 3600 * 24 * 7 * 1000

            val sharedCache = SharedCache.instance

            // 优先复用缓存中的数据库实例，没有则创建并放入缓存
            val messageClazzName = MessageDatabase::class.java.simpleName
            val messageDatabase: RoomDatabase
            // If the key holds something other than a MessageDatabase, a new database is built and
            // overwrites that cache entry.
            if (sharedCache.cacheMap.containsKey(messageClazzName) &&
                sharedCache.cacheMap[messageClazzName] is MessageDatabase
            ) {
                messageDatabase = sharedCache.cacheMap[messageClazzName] as MessageDatabase
            } else {
                // Main-thread queries are allowed, and on a schema mismatch the destructive
                // migration fallback drops the stored data rather than failing.
                messageDatabase = Room.databaseBuilder(Utils.getApp(), MessageDatabase::class.java, messageClazzName)
                    .allowMainThreadQueries().setJournalMode(RoomDatabase.JournalMode.AUTOMATIC).fallbackToDestructiveMigration().build()
                sharedCache.cacheMap[messageClazzName] = messageDatabase
            }
            // This cast cannot fail, because both branches above assign a MessageDatabase.
            val eventDao = (messageDatabase as MessageDatabase).messageDao

            // 删除超过35天的消息
            eventDao.deleteRootMessagesBefore(messageBackwardTimestamp)
            // 删除超过35天的搜索 key
            eventDao.deleteSearchKeysBefore(messageBackwardTimestamp)
            // 更新所有 session 最后一条消息 id
            eventDao.refreshAllSessionLastMessages()

            // 删除超过 7 天的事件
            eventDao.deleteEventsBefore(eventBackwardTimestamp)

            // 删除 Socket 日志，超过 7 天自动删除
            val socketLogClazzName = SocketLogDatabase::class.java.simpleName
            val socketLogDatabase: RoomDatabase
            if (sharedCache.cacheMap.containsKey(socketLogClazzName) &&
                sharedCache.cacheMap[socketLogClazzName] is SocketLogDatabase
            ) {
                socketLogDatabase = sharedCache.cacheMap[socketLogClazzName] as SocketLogDatabase
            } else {
                socketLogDatabase = Room.databaseBuilder(Utils.getApp(), SocketLogDatabase::class.java, socketLogClazzName)
                    .allowMainThreadQueries().setJournalMode(RoomDatabase.JournalMode.AUTOMATIC).fallbackToDestructiveMigration().build()
                sharedCache.cacheMap[socketLogClazzName] = socketLogDatabase
            }
            // The cast cannot fail, because both branches assign a SocketLogDatabase. Socket logs
            // use the same 7-day cutoff as events.
            val socketLogDao = (socketLogDatabase as SocketLogDatabase).getSocketLogDao()
            socketLogDao.deleteSocketLogsBefore(eventBackwardTimestamp)
        }
        // Success is reported without waiting for the launched block, so exceptions inside it do
        // not change this result.
        return Result.success()
    }
}
