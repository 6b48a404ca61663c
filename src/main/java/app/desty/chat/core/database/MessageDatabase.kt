/*
 * Defines the Room database for chat data (messages and their search keys, sessions and their last
 * messages, events, accounts, stickers, shops, send caches and quick replies) and supplies one
 * shared instance of it. Code reaches the tables only through the five DAO properties, whose
 * implementations Room generates at build time. instance() returns the copy cached in SharedCache
 * when there is one. Otherwise it builds, caches and returns a new one, so later calls get the
 * same object.
 */
package app.desty.chat.core.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.desty.chat.core.bean.Event
import app.desty.chat.core.bean.EventStatusEntity
import app.desty.chat.core.bean.ImAccount
import app.desty.chat.core.bean.MasterUser
import app.desty.chat.core.bean.QuickReplyGroup
import app.desty.chat.core.bean.QuickReplyStoreMapping
import app.desty.chat.core.bean.QuickReplyTemplate
import app.desty.chat.core.bean.RootMessage
import app.desty.chat.core.bean.RootMessageSearchKey
import app.desty.chat.core.bean.SendMessageCache
import app.desty.chat.core.bean.Session
import app.desty.chat.core.bean.SessionLastMessage
import app.desty.chat.core.bean.SessionLastNormalMessage
import app.desty.chat.core.bean.ShopInfo
import app.desty.chat.core.bean.ShopRootMessageCache
import app.desty.chat.core.bean.Sticker
import app.desty.chat.core.bean.StickerGroup
import dao.MessageDao
import dao.MasterUserDao
import dao.QuickReplyDao
import dao.SendMessageDao
import dao.ShopDao
import com.blankj.utilcode.util.Utils
import socket.SharedCache

/**
 * The version must be raised whenever an entity changes. Because instance() sets the destructive
 * fallback, a version with no matching migration makes Room drop and recreate every table, and
 * stored chat data is lost.
 */
@Database(
    entities = [
        RootMessage::class,
        RootMessageSearchKey::class,
        SessionLastMessage::class,
        SessionLastNormalMessage::class,
        Event::class,
        EventStatusEntity::class,
        Session::class,
        ImAccount::class,
        StickerGroup::class,
        Sticker::class,
        ShopInfo::class,
        SendMessageCache::class,
        MasterUser::class,
        ShopRootMessageCache::class,
        QuickReplyGroup::class,
        QuickReplyTemplate::class,
        QuickReplyStoreMapping::class
    ],
    version = 61
)
abstract class MessageDatabase: RoomDatabase() {
    abstract val shopDao: ShopDao
    abstract val masterUserDao: MasterUserDao
    abstract val messageDao: MessageDao
    abstract val quickReplyDao: QuickReplyDao
    abstract val sendMessageDao: SendMessageDao

    companion object {
        /**
         * The process-wide instance, kept in SharedCache under the class's simple name, the key
         * every caller that builds its own instance uses too.
         */
        @JvmStatic
        @Synchronized
        fun instance(): MessageDatabase {
            // The lookup and the build both run under @Synchronized, so two threads calling at
            // once cannot each create a database.
            val cache = SharedCache.getCache()
            // The simple name serves as both the cache key and the database file name.
            val name = MessageDatabase::class.java.simpleName
            (cache[name] as? MessageDatabase)?.let { return it }
            // allowMainThreadQueries lets DAO calls run on the UI thread, and AUTOMATIC lets Room
            // choose the journal mode that suits the device.
            return Room.databaseBuilder(Utils.getApp(), MessageDatabase::class.java, name)
                .allowMainThreadQueries()
                .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                .fallbackToDestructiveMigration()
                .build()
                .also { cache[name] = it }
        }
    }
}
