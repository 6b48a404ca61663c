package app.desty.chat.core.database

import androidx.room.Database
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

/**
 * Any change to the entities list or their columns needs version 61 raised, with a matching Room
 * migration, or opening an existing install fails.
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
/**
 * Room generates the implementation of this class and of each abstract DAO getter from the
 * declared return type.
 */
abstract class MessageDatabase: RoomDatabase() {
    /**
     * The type returned here, not the getter name, decides which DAO the caller receives.
     */
    abstract fun getRootMessageDao(): ShopDao
    abstract fun getSessionDao(): MasterUserDao
    abstract fun getEventDao(): MessageDao
    abstract fun getSendMessageCacheDao(): QuickReplyDao
    abstract fun getQuickReplyDao(): SendMessageDao
}
