/*
 * Implements the chat message database on Room. It defines a SQLite schema of 17 tables, hands out
 * DAO objects that are built lazily and then cached, and supplies the create, drop, open and
 * schema-check hooks that Room's open helper calls. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates the tables and indexes on a fresh file, drops them on a destructive migration,
 * and compares each table's live columns and indexes with the expected ones in onValidateSchema.
 * The same table list appears in clearAllTables, createInvalidationTracker, createAllTables and
 * dropAllTables, and again in onValidateSchema. A table added or renamed in one of them has to
 * change in all five. The five DAO getters share one lock, the database instance, and
 * getRequiredTypeConverters pairs each DAO interface with the class its getter builds.
 */
package app.desty.chat.core.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.ChatDao;
import dao.ChatMessageDao;
import dao.MasterUserDao;
import dao.MasterUserDaoImpl;
import dao.MessageDao;
import dao.QuickReplyDao;
import dao.QuickReplyDaoImpl;
import dao.SendMessageDao;
import dao.ShopChatDao;
import dao.ShopDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The concrete MessageDatabase. The abstract DAO getters are answered from the volatile fields
 * below, and the schema hooks Room needs come from the overridden methods further down. Several
 * threads may call into one instance, so DAO creation goes only through the getters and their
 * shared lock.
 */
@SuppressWarnings("all")
public final class MessageDatabase_Impl extends MessageDatabase {
    /**
     * These fields must be volatile for the checks in the getters to work. Without it, another
     * thread could see a reference before its DAO finished constructing. Each field backs one
     * getter: messageDao backs getMessageDao, sendMessageDao backs getSendMessageDao, shopDao backs
     * getShopDao, masterUserDao backs getMasterUserDao and quickReplyDao backs
     * getQuickReplyDao.
     */
    private volatile MessageDao messageDao;

    /**
     * Declared as the SendMessageDao interface but filled with a ChatMessageDao. It is null until
     * the first getSendMessageDao call.
     */
    private volatile SendMessageDao sendMessageDao;

    /**
     * Filled with a ShopChatDao by getShopDao and null before that.
     */
    private volatile ShopDao shopDao;

    /**
     * Filled with a MasterUserDaoImpl by getMasterUserDao.
     */
    private volatile MasterUserDao masterUserDao;

    /**
     * Filled with a QuickReplyDaoImpl by getQuickReplyDao.
     */
    private volatile QuickReplyDao quickReplyDao;

    /**
     * Returns the one ShopChatDao for this database instance and passes the database itself to its
     * constructor. The first caller pays for the lock and the construction. Every later caller
     * takes the unlocked branch, which costs only a volatile read.
     */
    @NonNull
    @Override
    public ShopDao getShopDao() {
        // Fast path: once the field is set, no lock is taken. Because the field is volatile, a
        // non-null value seen here points to a fully constructed DAO.
        if (this.shopDao != null) {
            return shopDao;
        } else {
            // Locks the database object itself, the same monitor all five getters use. Two threads
            // racing on first use therefore cannot both build a DAO. A thread building one DAO
            // briefly holds back first-time creation of the other four, but not their fast paths.
            synchronized (MessageDatabase_Impl.this) {
                // Second check inside the lock. Another thread may have filled the field between
                // the unlocked read and getting the lock. Without this check a second ShopChatDao
                // would be built and stored, and earlier callers would keep a different instance
                // from later ones.
                if (this.shopDao == null) {
                    this.shopDao = new ShopChatDao(this);
                }
                // Reads the field again instead of a local. The result is the object just stored,
                // or the one another thread stored first.
                return this.shopDao;
            }
        }
    }

    /**
     * Returns the MasterUserDao for this database, built as a MasterUserDaoImpl on first use. It
     * follows the same fast path and locked second check as the other getters, so callers may hold
     * the result for the life of the database.
     */
    @NonNull
    @Override
    public MasterUserDao getMasterUserDao() {
        if (this.masterUserDao != null) {
            return masterUserDao;
        } else {
            // This uses the same lock and double check as getShopDao. Only one
            // MasterUserDaoImpl is created per database instance.
            synchronized (MessageDatabase_Impl.this) {
                // Only the first thread to get here with the field still null constructs the DAO.
                // Threads that waited on the lock find it set and skip construction.
                if(this.masterUserDao == null) {
                    this.masterUserDao = new MasterUserDaoImpl(this);
                }
                return this.masterUserDao;
            }
        }
    }

    /**
     * Returns the MessageDao, which is an instance of ChatDao. getRequiredTypeConverters uses the
     * same pairing, so changing the class built here means changing that map entry too.
     */
    @NonNull
    @Override
    public MessageDao getMessageDao() {
        if (this.messageDao != null) {
            return messageDao;
        } else {
            // This uses the same lock and double check. Only one ChatDao is created, stored in
            // messageDao.
            synchronized (MessageDatabase_Impl.this) {
                // The check runs under the lock, so ChatDao's constructor runs at most once per
                // database instance even when many threads ask at the same moment.
                if(this.messageDao == null) {
                    this.messageDao = new ChatDao(this);
                }
                return this.messageDao;
            }
        }
    }

    /**
     * Returns the QuickReplyDao, built lazily as a QuickReplyDaoImpl around this database.
     */
    @NonNull
    @Override
    public QuickReplyDao getQuickReplyDao() {
        if (this.quickReplyDao != null) {
            return quickReplyDao;
        } else {
            // This uses the same lock and double check. The QuickReplyDao returned here is kept in
            // quickReplyDao.
            synchronized (MessageDatabase_Impl.this) {
                // Reaching here with the field already set means another thread won the race. Its
                // instance is returned unchanged.
                if(this.quickReplyDao == null) {
                    this.quickReplyDao = new QuickReplyDaoImpl(this);
                }
                return this.quickReplyDao;
            }
        }
    }

    /**
     * Returns the SendMessageDao, built lazily as ChatMessageDao. The field type is the interface,
     * so callers never see which class backs it.
     */
    @NonNull
    @Override
    public SendMessageDao getSendMessageDao() {
        if (this.sendMessageDao != null) {
            return sendMessageDao;
        } else {
            // This uses the same lock and double check. The SendMessageDao returned here is kept
            // in sendMessageDao and built as ChatMessageDao.
            synchronized (MessageDatabase_Impl.this) {
                // Constructs at most once. The volatile write below publishes the finished object
                // to the unlocked readers in the fast path.
                if(this.sendMessageDao == null) {
                    this.sendMessageDao = new ChatMessageDao(this);
                }
                return this.sendMessageDao;
            }
        }
    }

    /**
     * Empties all 17 entity tables in one transaction, then forces a write-ahead-log checkpoint
     * and vacuums so the freed pages can leave the file. Table definitions, indexes and
     * room_master_table are untouched, so the schema and its stored identity hash survive and the
     * next open does not trigger creation or migration. Any table added to the schema needs its
     * own DELETE line here, or its rows will outlive a clear.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries,
        // because the deletes and VACUUM can take a long time on a large file.
        super.assertNotMainThread();
        // Gets the writable connection up front. The checkpoint and VACUUM after the transaction
        // run on this handle directly, outside Room's transaction methods.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Goes through RoomDatabase rather than _db so Room's own transaction bookkeeping
            // applies. It has to come before the deletes so that they commit or roll back as one
            // unit.
            super.beginTransaction();
            // No table declares a foreign key (each foreign-key set in onValidateSchema is empty),
            // so the order of these deletes has no constraint effect.
            _db.execSQL("DELETE FROM `RootMessage`");
            _db.execSQL("DELETE FROM `RootMessageSearchKey`");
            _db.execSQL("DELETE FROM `SessionLastMessage`");
            _db.execSQL("DELETE FROM `SessionLastNormalMessage`");
            _db.execSQL("DELETE FROM `Event`");
            _db.execSQL("DELETE FROM `EventStatusEntity`");
            _db.execSQL("DELETE FROM `Session`");
            _db.execSQL("DELETE FROM `ImAccount`");
            _db.execSQL("DELETE FROM `StickerGroup`");
            _db.execSQL("DELETE FROM `Sticker`");
            _db.execSQL("DELETE FROM `ShopInfo`");
            _db.execSQL("DELETE FROM `SendMessageCache`");
            _db.execSQL("DELETE FROM `MasterUser`");
            _db.execSQL("DELETE FROM `ShopRootMessageCache`");
            _db.execSQL("DELETE FROM `QuickReplyGroup`");
            _db.execSQL("DELETE FROM `QuickReplyTemplate`");
            _db.execSQL("DELETE FROM `QuickReplyStoreMapping`");
            // Marks the deletes for commit. If any DELETE throws, this line is skipped,
            // endTransaction below rolls every delete back, and the exception still propagates
            // after the finally block.
            super.setTransactionSuccessful();
        } finally {
            // Runs even on failure, so the transaction is never left open. When clearAllTables is
            // called inside an outer transaction, this only closes the nested level and nothing is
            // committed yet.
            super.endTransaction();
            // A FULL checkpoint copies the log's pages into the main database file before VACUUM
            // rebuilds it. The returned cursor is closed at once because only the side effect is
            // wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses to VACUUM inside an open transaction. When an outer transaction is
            // still active the vacuum is skipped, and the file keeps its size until a later
            // vacuum.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Builds the tracker that watches these 17 tables for writes, so that observers and observable
     * queries learn when to reload. Only tables named in this list can be observed, so a new
     * entity table has to be added here as well as in the other table lists.
     */
    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are created empty and stay empty: no table is registered as an FTS shadow of
        // another, and the schema declares no views. A capacity of 0 reflects that.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Table names are matched against the names observers ask for. A name that differs from
        // the CREATE TABLE statement, even only in spelling, means that table's writes are never
        // reported.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RootMessage","RootMessageSearchKey","SessionLastMessage","SessionLastNormalMessage","Event","EventStatusEntity","Session","ImAccount","StickerGroup","Sticker","ShopInfo","SendMessageCache","MasterUser","ShopRootMessageCache","QuickReplyGroup","QuickReplyTemplate","QuickReplyStoreMapping");
    }

    /**
     * Builds the SQLite open helper for this database. A RoomOpenHelper delegate carries the
     * schema version, the table and index statements, the destructive drop, the open callbacks and
     * the schema check. The factory from the configuration then wraps that delegate in the
     * platform helper that owns the actual connection.
     */
    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        // 61 is the schema version. The helper compares it with the file's stored version to
        // choose between creating, migrating or opening as is. The two hash strings after the
        // delegate are checked against the one stored in room_master_table, and a stored value
        // equal to either is accepted. The first one must stay equal to the literal written in
        // createAllTables.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(61) {
            // Runs only on a brand-new file and creates every table and index. The column types
            // and NOT NULL flags here must agree exactly with the TableInfo entries in
            // onValidateSchema, because the helper checks the fresh schema right after creating
            // it. Every statement uses IF NOT EXISTS, so running this again after a partial drop
            // does not fail on objects that remain.
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
                // RootMessage is keyed by msgUid, not by id, so two rows with the same msgUid
                // conflict even when their id values differ. Four columns may be null:
                // thirdPartyMessageType, failureReason, shopId and senderType.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RootMessage` (`id` TEXT NOT NULL, `msgUid` TEXT NOT NULL, `content` TEXT NOT NULL, `thirdPartyMessageType` TEXT, `chatType` INTEGER NOT NULL, `fromImAccount` TEXT NOT NULL, `toImAccount` TEXT NOT NULL, `imType` INTEGER NOT NULL, `messageType` INTEGER NOT NULL, `msgTimes` TEXT NOT NULL, `sensitiveType` INTEGER NOT NULL, `source` TEXT NOT NULL, `createTime` TEXT NOT NULL, `createTimestamp` INTEGER NOT NULL, `needReceipt` INTEGER NOT NULL, `success` INTEGER NOT NULL, `failureReason` TEXT, `read` INTEGER NOT NULL, `platform` INTEGER NOT NULL, `shopId` TEXT, `updateTimestamp` INTEGER NOT NULL, `senderType` TEXT, `role` INTEGER NOT NULL, `fromSocket` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `unionId` INTEGER NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`msgUid`))");
                // This is the first of thirteen non-unique indexes on RootMessage. Seven of them
                // begin with toImAccount or thirdPartyMessageType. An index only helps a query
                // whose leading equality columns match its own first columns.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RootMessage_toImAccount_sort` ON `RootMessage` (`toImAccount`, `sort`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RootMessage_toImAccount_read_createTimestamp` ON `RootMessage` (`toImAccount`, `read`, `createTimestamp`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RootMessage_fromImAccount` ON `RootMessage` (`fromImAccount`)");
                // The same (fromSocket, unionId) pair is also indexed on Event.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RootMessage_fromSocket_unionId` ON `RootMessage` (`fromSocket`, `unionId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RootMessage_shopId` ON `RootMessage` (`shopId`)");
                // The five indexes that begin with thirdPartyMessageType differ only in the
                // columns after it. Removing one changes which query plans SQLite can choose and
                // also breaks onValidateSchema, which expects all thirteen.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RootMessage_thirdPartyMessageType_toImAccount_read_sort` ON `RootMessage` (`thirdPartyMessageType`, `toImAccount`, `read`, `sort`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RootMessage_thirdPartyMessageType_success_toImAccount` ON `RootMessage` (`thirdPartyMessageType`, `success`, `toImAccount`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RootMessage_thirdPartyMessageType_toImAccount_createTimestamp` ON `RootMessage` (`thirdPartyMessageType`, `toImAccount`, `createTimestamp`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RootMessage_thirdPartyMessageType_toImAccount_sort` ON `RootMessage` (`thirdPartyMessageType`, `toImAccount`, `sort`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RootMessage_thirdPartyMessageType_toImAccount_role_sort` ON `RootMessage` (`thirdPartyMessageType`, `toImAccount`, `role`, `sort`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RootMessage_notificationId` ON `RootMessage` (`notificationId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RootMessage_createTimestamp` ON `RootMessage` (`createTimestamp`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RootMessage_sort` ON `RootMessage` (`sort`)");
                // One row per msgUid. searchKey and shopId may be null, and the only secondary
                // index is on (platform, shopId).
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RootMessageSearchKey` (`msgUid` TEXT NOT NULL, `toImAccount` TEXT NOT NULL, `searchKey` TEXT, `shopId` TEXT, `platform` INTEGER NOT NULL, `createTimestamp` INTEGER NOT NULL, PRIMARY KEY(`msgUid`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RootMessageSearchKey_platform_shopId` ON `RootMessageSearchKey` (`platform`, `shopId`)");
                // SessionLastMessage holds one row per toImAccount, its primary key. Here msgUid
                // and content may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SessionLastMessage` (`toImAccount` TEXT NOT NULL, `createTimestamp` INTEGER NOT NULL, `thirdPartyMessageType` TEXT, `msgUid` TEXT, `content` TEXT, `shopId` TEXT, `platform` INTEGER NOT NULL, `role` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, `version` INTEGER NOT NULL, `success` INTEGER NOT NULL, `fromSocket` INTEGER NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`toImAccount`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SessionLastMessage_createTimestamp` ON `SessionLastMessage` (`createTimestamp`)");
                // shopId is the second column of this index, right after platform.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SessionLastMessage_platform_shopId_unreadCount_totalCount_role_sort` ON `SessionLastMessage` (`platform`, `shopId`, `unreadCount`, `totalCount`, `role`, `sort`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SessionLastMessage_platform_unreadCount_totalCount_role_sort` ON `SessionLastMessage` (`platform`, `unreadCount`, `totalCount`, `role`, `sort`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SessionLastMessage_version` ON `SessionLastMessage` (`version`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SessionLastMessage_sort` ON `SessionLastMessage` (`sort`)");
                // Same columns as SessionLastMessage, except that msgUid is NOT NULL here, so
                // every row must carry a message id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SessionLastNormalMessage` (`toImAccount` TEXT NOT NULL, `createTimestamp` INTEGER NOT NULL, `thirdPartyMessageType` TEXT, `msgUid` TEXT NOT NULL, `content` TEXT, `shopId` TEXT, `platform` INTEGER NOT NULL, `role` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, `version` INTEGER NOT NULL, `success` INTEGER NOT NULL, `fromSocket` INTEGER NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`toImAccount`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SessionLastNormalMessage_createTimestamp` ON `SessionLastNormalMessage` (`createTimestamp`)");
                // This index puts shopId fifth, after role, while the matching SessionLastMessage
                // index puts it second. The two index lists are not interchangeable.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SessionLastNormalMessage_platform_unreadCount_totalCount_role_shopId_sort` ON `SessionLastNormalMessage` (`platform`, `unreadCount`, `totalCount`, `role`, `shopId`, `sort`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SessionLastNormalMessage_platform_unreadCount_totalCount_role_sort` ON `SessionLastNormalMessage` (`platform`, `unreadCount`, `totalCount`, `role`, `sort`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SessionLastNormalMessage_version` ON `SessionLastNormalMessage` (`version`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SessionLastNormalMessage_sort` ON `SessionLastNormalMessage` (`sort`)");
                // Event is keyed by msgId, and id is an ordinary NOT NULL column. eventName is the
                // only column that may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`id` TEXT NOT NULL, `eventCode` INTEGER NOT NULL, `eventName` TEXT, `content` TEXT NOT NULL, `msgId` TEXT NOT NULL, `imAccounts` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `platform` INTEGER NOT NULL, `shopId` TEXT NOT NULL, `unionId` INTEGER NOT NULL, `fromSocket` INTEGER NOT NULL, PRIMARY KEY(`msgId`))");
                // Seven single- or two-column indexes follow for Event. None is unique, so
                // duplicate values in imAccounts, shopId or unionId are allowed.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Event_imAccounts` ON `Event` (`imAccounts`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Event_shopId` ON `Event` (`shopId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Event_eventName` ON `Event` (`eventName`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Event_createTime` ON `Event` (`createTime`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Event_updateTime` ON `Event` (`updateTime`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Event_unionId` ON `Event` (`unionId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Event_fromSocket_unionId` ON `Event` (`fromSocket`, `unionId`)");
                // EventStatusEntity is keyed by msgId, and its one index repeats msgId ahead of
                // status.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `EventStatusEntity` (`msgId` TEXT NOT NULL, `eventName` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`msgId`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_EventStatusEntity_msgId_status` ON `EventStatusEntity` (`msgId`, `status`)");
                // Session is keyed by groupId. needUpdate is indexed on its own and again after
                // groupId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Session` (`imAccountBuyer` TEXT NOT NULL, `platform` INTEGER NOT NULL, `shopId` TEXT NOT NULL, `groupId` TEXT NOT NULL, `needUpdate` INTEGER NOT NULL, PRIMARY KEY(`groupId`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Session_imAccountBuyer` ON `Session` (`imAccountBuyer`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Session_platform` ON `Session` (`platform`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Session_groupId_needUpdate` ON `Session` (`groupId`, `needUpdate`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Session_needUpdate` ON `Session` (`needUpdate`)");
                // ImAccount is keyed by imAccountId. All six columns are NOT NULL, so an insert
                // must supply account, avatarUrl and nickname.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ImAccount` (`imAccountId` TEXT NOT NULL, `userId` TEXT NOT NULL, `account` TEXT NOT NULL, `avatarUrl` TEXT NOT NULL, `nickname` TEXT NOT NULL, `needUpdate` INTEGER NOT NULL, PRIMARY KEY(`imAccountId`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ImAccount_imAccountId_needUpdate` ON `ImAccount` (`imAccountId`, `needUpdate`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ImAccount_account` ON `ImAccount` (`account`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ImAccount_nickname` ON `ImAccount` (`nickname`)");
                // StickerGroup uses a text id as its key, while groupId is an INTEGER column with
                // its own index.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StickerGroup` (`id` TEXT NOT NULL, `platform` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_StickerGroup_platform` ON `StickerGroup` (`platform`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_StickerGroup_groupId` ON `StickerGroup` (`groupId`)");
                // Sticker rows are keyed by id. The (platform, stickerId, stickerPackageId) index
                // is not unique, so rows may repeat that triple.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Sticker` (`id` TEXT NOT NULL, `platform` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `stickerId` TEXT NOT NULL, `stickerPackageId` TEXT NOT NULL, `text` TEXT NOT NULL, `url` TEXT NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Sticker_platform_stickerId_stickerPackageId` ON `Sticker` (`platform`, `stickerId`, `stickerPackageId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Sticker_groupId` ON `Sticker` (`groupId`)");
                // ShopInfo is keyed by shopId, with separate indexes on syncStatus and platform.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ShopInfo` (`shopId` TEXT NOT NULL, `shopName` TEXT NOT NULL, `platform` INTEGER NOT NULL, `syncStatus` INTEGER NOT NULL, `status` INTEGER NOT NULL, `expire` INTEGER NOT NULL, `updateTimestamp` INTEGER NOT NULL, PRIMARY KEY(`shopId`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ShopInfo_syncStatus` ON `ShopInfo` (`syncStatus`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ShopInfo_platform` ON `ShopInfo` (`platform`)");
                // SendMessageCache is keyed by msgUid and has no secondary index. Only
                // failureReason may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SendMessageCache` (`msgUid` TEXT NOT NULL, `sendStatus` INTEGER NOT NULL, `sendStatusUpdateTime` INTEGER NOT NULL, `sendCreateTime` INTEGER NOT NULL, `uploadImageTotal` INTEGER NOT NULL, `uploadImageProgress` INTEGER NOT NULL, `failureReason` TEXT, `queuingTimeMillis` INTEGER NOT NULL, PRIMARY KEY(`msgUid`))");
                // MasterUser has an INTEGER primary key id and a NOT NULL account, with no other
                // index.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MasterUser` (`id` INTEGER NOT NULL, `account` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Carries the same 27 columns and the same msgUid key as RootMessage, but only the
                // three indexes created below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ShopRootMessageCache` (`id` TEXT NOT NULL, `msgUid` TEXT NOT NULL, `content` TEXT NOT NULL, `thirdPartyMessageType` TEXT, `chatType` INTEGER NOT NULL, `fromImAccount` TEXT NOT NULL, `toImAccount` TEXT NOT NULL, `imType` INTEGER NOT NULL, `messageType` INTEGER NOT NULL, `msgTimes` TEXT NOT NULL, `sensitiveType` INTEGER NOT NULL, `source` TEXT NOT NULL, `createTime` TEXT NOT NULL, `createTimestamp` INTEGER NOT NULL, `needReceipt` INTEGER NOT NULL, `success` INTEGER NOT NULL, `failureReason` TEXT, `read` INTEGER NOT NULL, `platform` INTEGER NOT NULL, `shopId` TEXT, `updateTimestamp` INTEGER NOT NULL, `senderType` TEXT, `role` INTEGER NOT NULL, `fromSocket` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `unionId` INTEGER NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`msgUid`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ShopRootMessageCache_toImAccount` ON `ShopRootMessageCache` (`toImAccount`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ShopRootMessageCache_shopId_unionId` ON `ShopRootMessageCache` (`shopId`, `unionId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ShopRootMessageCache_unionId` ON `ShopRootMessageCache` (`unionId`)");
                // QuickReplyGroup has a single INTEGER key and no secondary index.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `QuickReplyGroup` (`id` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `allShop` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The key is the pair (id, groupId), so the same id may appear once for each
                // different groupId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `QuickReplyTemplate` (`id` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `shortcut` TEXT NOT NULL, `content` TEXT NOT NULL, `status` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `groupSort` INTEGER NOT NULL, `allShop` INTEGER NOT NULL, PRIMARY KEY(`id`, `groupId`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuickReplyTemplate_shortcut` ON `QuickReplyTemplate` (`shortcut`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuickReplyTemplate_content` ON `QuickReplyTemplate` (`content`)");
                // The only table with AUTOINCREMENT. id may be left null on insert, and SQLite
                // then assigns a value it never reuses, even after deletes. The column carries no
                // NOT NULL, which matches the false flag given for it in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `QuickReplyStoreMapping` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `quickReplyTemplateId` INTEGER NOT NULL, `quickReplyGroupId` INTEGER NOT NULL, `shopId` TEXT NOT NULL, `platform` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuickReplyStoreMapping_quickReplyTemplateId` ON `QuickReplyStoreMapping` (`quickReplyTemplateId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuickReplyStoreMapping_quickReplyGroupId` ON `QuickReplyStoreMapping` (`quickReplyGroupId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuickReplyStoreMapping_shopId` ON `QuickReplyStoreMapping` (`shopId`)");
                // Room's bookkeeping table. It is created together with the schema so that the
                // identity hash can be stored in the same file.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under this fixed key. The hash literal must
                // equal the first hash passed to RoomOpenHelper, because the helper compares the
                // stored value with it when the file is opened.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ef7671e48b0d87288af3a9a1b4e71dc')");
            }

            // Runs when a version change is handled destructively: each entity table is dropped,
            // and then the registered callbacks are told through onDestructiveMigration. The
            // helper then recreates an empty schema with createAllTables.
            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
                // IF EXISTS lets this run on a file that lacks some of the tables.
                // room_master_table is not dropped here.
                _db.execSQL("DROP TABLE IF EXISTS `RootMessage`");
                _db.execSQL("DROP TABLE IF EXISTS `RootMessageSearchKey`");
                _db.execSQL("DROP TABLE IF EXISTS `SessionLastMessage`");
                _db.execSQL("DROP TABLE IF EXISTS `SessionLastNormalMessage`");
                _db.execSQL("DROP TABLE IF EXISTS `Event`");
                _db.execSQL("DROP TABLE IF EXISTS `EventStatusEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `Session`");
                _db.execSQL("DROP TABLE IF EXISTS `ImAccount`");
                _db.execSQL("DROP TABLE IF EXISTS `StickerGroup`");
                _db.execSQL("DROP TABLE IF EXISTS `Sticker`");
                _db.execSQL("DROP TABLE IF EXISTS `ShopInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `SendMessageCache`");
                _db.execSQL("DROP TABLE IF EXISTS `MasterUser`");
                _db.execSQL("DROP TABLE IF EXISTS `ShopRootMessageCache`");
                _db.execSQL("DROP TABLE IF EXISTS `QuickReplyGroup`");
                _db.execSQL("DROP TABLE IF EXISTS `QuickReplyTemplate`");
                _db.execSQL("DROP TABLE IF EXISTS `QuickReplyStoreMapping`");
                // mCallbacks may be null, so it is tested before the loop. With no callbacks the
                // drops still happen.
                if (MessageDatabase_Impl.this.mCallbacks != null) {
                    // Callbacks run in registration order, with the list size read once. They run
                    // after all drops, so each one sees the entity tables already gone.
                    for (int _i = 0, _size = MessageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        MessageDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Only forwards the creation event, in order, to each registered callback. By this
            // point createAllTables has run on the new file.
            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
                if (MessageDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = MessageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        MessageDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs each time the helper opens a connection. It records the connection, prepares
            // invalidation tracking on it and then lets the callbacks see it.
            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
                // Stored before the tracker setup and the callbacks, so anything they do through
                // this database uses the connection that just opened.
                MessageDatabase_Impl.this.mDatabase = _db;
                // Prepares the tracker on this connection before the callbacks run, so writes made
                // inside an onOpen callback can already be reported.
                MessageDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (MessageDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = MessageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        MessageDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Nothing needs preparing before migrations run.
            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
            }

            // After migrations finish, removes any leftover FTS content-sync triggers. The tracker
            // here lists no FTS shadow tables.
            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks the 17 tables one by one. For each, it builds the expected TableInfo from
            // columns, foreign keys and indexes, reads the live one with TableInfo.read, and
            // returns a failed result for the first table that differs. Only when every table
            // matches does it report success. Each column entry gives the name, type affinity, NOT
            // NULL flag, primary key position (0 means not in the key) and a null default.
            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull final SupportSQLiteDatabase _db) {
                // 27 entries, matching the 27 columns in the CREATE statement. id has key position
                // 0 and msgUid has 1, because msgUid alone is the primary key.
                final HashMap<String, TableInfo.Column> _columnsRootMessage = new HashMap<String, TableInfo.Column>(27);
                _columnsRootMessage.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("msgUid", new TableInfo.Column("msgUid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("thirdPartyMessageType", new TableInfo.Column("thirdPartyMessageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("chatType", new TableInfo.Column("chatType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("fromImAccount", new TableInfo.Column("fromImAccount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("toImAccount", new TableInfo.Column("toImAccount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("imType", new TableInfo.Column("imType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("msgTimes", new TableInfo.Column("msgTimes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("sensitiveType", new TableInfo.Column("sensitiveType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("createTimestamp", new TableInfo.Column("createTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("needReceipt", new TableInfo.Column("needReceipt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("success", new TableInfo.Column("success", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("failureReason", new TableInfo.Column("failureReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("platform", new TableInfo.Column("platform", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("shopId", new TableInfo.Column("shopId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("updateTimestamp", new TableInfo.Column("updateTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("senderType", new TableInfo.Column("senderType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("fromSocket", new TableInfo.Column("fromSocket", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("unionId", new TableInfo.Column("unionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessage.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty set. The CREATE statement declares no foreign keys, and the live table
                // must have none either for the comparison to pass.
                final HashSet<TableInfo.ForeignKey> _foreignKeysRootMessage = new HashSet<TableInfo.ForeignKey>(0);
                // Thirteen entries. Names, uniqueness, column order and sort direction must equal
                // the CREATE INDEX lines, so a renamed index or reordered column makes validation
                // fail.
                final HashSet<TableInfo.Index> _indicesRootMessage = new HashSet<TableInfo.Index>(13);
                _indicesRootMessage.add(new TableInfo.Index("index_RootMessage_toImAccount_sort", false, Arrays.asList("toImAccount", "sort"), Arrays.asList("ASC", "ASC")));
                _indicesRootMessage.add(new TableInfo.Index("index_RootMessage_toImAccount_read_createTimestamp", false, Arrays.asList("toImAccount", "read", "createTimestamp"), Arrays.asList("ASC", "ASC", "ASC")));
                _indicesRootMessage.add(new TableInfo.Index("index_RootMessage_fromImAccount", false, Arrays.asList("fromImAccount"), Arrays.asList("ASC")));
                _indicesRootMessage.add(new TableInfo.Index("index_RootMessage_fromSocket_unionId", false, Arrays.asList("fromSocket", "unionId"), Arrays.asList("ASC", "ASC")));
                _indicesRootMessage.add(new TableInfo.Index("index_RootMessage_shopId", false, Arrays.asList("shopId"), Arrays.asList("ASC")));
                _indicesRootMessage.add(new TableInfo.Index("index_RootMessage_thirdPartyMessageType_toImAccount_read_sort", false, Arrays.asList("thirdPartyMessageType", "toImAccount", "read", "sort"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
                _indicesRootMessage.add(new TableInfo.Index("index_RootMessage_thirdPartyMessageType_success_toImAccount", false, Arrays.asList("thirdPartyMessageType", "success", "toImAccount"), Arrays.asList("ASC", "ASC", "ASC")));
                _indicesRootMessage.add(new TableInfo.Index("index_RootMessage_thirdPartyMessageType_toImAccount_createTimestamp", false, Arrays.asList("thirdPartyMessageType", "toImAccount", "createTimestamp"), Arrays.asList("ASC", "ASC", "ASC")));
                _indicesRootMessage.add(new TableInfo.Index("index_RootMessage_thirdPartyMessageType_toImAccount_sort", false, Arrays.asList("thirdPartyMessageType", "toImAccount", "sort"), Arrays.asList("ASC", "ASC", "ASC")));
                _indicesRootMessage.add(new TableInfo.Index("index_RootMessage_thirdPartyMessageType_toImAccount_role_sort", false, Arrays.asList("thirdPartyMessageType", "toImAccount", "role", "sort"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
                _indicesRootMessage.add(new TableInfo.Index("index_RootMessage_notificationId", false, Arrays.asList("notificationId"), Arrays.asList("ASC")));
                _indicesRootMessage.add(new TableInfo.Index("index_RootMessage_createTimestamp", false, Arrays.asList("createTimestamp"), Arrays.asList("ASC")));
                _indicesRootMessage.add(new TableInfo.Index("index_RootMessage_sort", false, Arrays.asList("sort"), Arrays.asList("ASC")));
                final TableInfo _infoRootMessage = new TableInfo("RootMessage", _columnsRootMessage, _foreignKeysRootMessage, _indicesRootMessage);
                final TableInfo _existingRootMessage = TableInfo.read(_db, "RootMessage");
                // On a mismatch the method returns at once, so later tables are not checked and
                // the message names only this one. The helper then refuses the database.
                if (!_infoRootMessage.equals(_existingRootMessage)) {
                    // The message prints the expected description and then the one found, which
                    // shows the column or index that differs.
                    return new RoomOpenHelper.ValidationResult(false, "RootMessage(app.desty.chat.core.bean.RootMessage).\n"
                            + " Expected:\n" + _infoRootMessage + "\n"
                            + " Found:\n" + _existingRootMessage);
                }
                // Six columns with msgUid as the only key column. searchKey and shopId are the two
                // nullable ones.
                final HashMap<String, TableInfo.Column> _columnsRootMessageSearchKey = new HashMap<String, TableInfo.Column>(6);
                _columnsRootMessageSearchKey.put("msgUid", new TableInfo.Column("msgUid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessageSearchKey.put("toImAccount", new TableInfo.Column("toImAccount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessageSearchKey.put("searchKey", new TableInfo.Column("searchKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessageSearchKey.put("shopId", new TableInfo.Column("shopId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessageSearchKey.put("platform", new TableInfo.Column("platform", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRootMessageSearchKey.put("createTimestamp", new TableInfo.Column("createTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRootMessageSearchKey = new HashSet<TableInfo.ForeignKey>(0);
                // One index on (platform, shopId), both ascending.
                final HashSet<TableInfo.Index> _indicesRootMessageSearchKey = new HashSet<TableInfo.Index>(1);
                _indicesRootMessageSearchKey.add(new TableInfo.Index("index_RootMessageSearchKey_platform_shopId", false, Arrays.asList("platform", "shopId"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoRootMessageSearchKey = new TableInfo("RootMessageSearchKey", _columnsRootMessageSearchKey, _foreignKeysRootMessageSearchKey, _indicesRootMessageSearchKey);
                final TableInfo _existingRootMessageSearchKey = TableInfo.read(_db, "RootMessageSearchKey");
                if (!_infoRootMessageSearchKey.equals(_existingRootMessageSearchKey)) {
                    return new RoomOpenHelper.ValidationResult(false, "RootMessageSearchKey(app.desty.chat.core.bean.RootMessageSearchKey).\n"
                            + " Expected:\n" + _infoRootMessageSearchKey + "\n"
                            + " Found:\n" + _existingRootMessageSearchKey);
                }
                // Fourteen columns keyed by toImAccount. Here msgUid is nullable (false), unlike
                // in SessionLastNormalMessage below.
                final HashMap<String, TableInfo.Column> _columnsSessionLastMessage = new HashMap<String, TableInfo.Column>(14);
                _columnsSessionLastMessage.put("toImAccount", new TableInfo.Column("toImAccount", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastMessage.put("createTimestamp", new TableInfo.Column("createTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastMessage.put("thirdPartyMessageType", new TableInfo.Column("thirdPartyMessageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastMessage.put("msgUid", new TableInfo.Column("msgUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastMessage.put("shopId", new TableInfo.Column("shopId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastMessage.put("platform", new TableInfo.Column("platform", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastMessage.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastMessage.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastMessage.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastMessage.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastMessage.put("success", new TableInfo.Column("success", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastMessage.put("fromSocket", new TableInfo.Column("fromSocket", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastMessage.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSessionLastMessage = new HashSet<TableInfo.ForeignKey>(0);
                // Five indexes. In the longest one the order platform, shopId, unreadCount,
                // totalCount, role, sort is part of the match.
                final HashSet<TableInfo.Index> _indicesSessionLastMessage = new HashSet<TableInfo.Index>(5);
                _indicesSessionLastMessage.add(new TableInfo.Index("index_SessionLastMessage_createTimestamp", false, Arrays.asList("createTimestamp"), Arrays.asList("ASC")));
                _indicesSessionLastMessage.add(new TableInfo.Index("index_SessionLastMessage_platform_shopId_unreadCount_totalCount_role_sort", false, Arrays.asList("platform", "shopId", "unreadCount", "totalCount", "role", "sort"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC")));
                _indicesSessionLastMessage.add(new TableInfo.Index("index_SessionLastMessage_platform_unreadCount_totalCount_role_sort", false, Arrays.asList("platform", "unreadCount", "totalCount", "role", "sort"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC")));
                _indicesSessionLastMessage.add(new TableInfo.Index("index_SessionLastMessage_version", false, Arrays.asList("version"), Arrays.asList("ASC")));
                _indicesSessionLastMessage.add(new TableInfo.Index("index_SessionLastMessage_sort", false, Arrays.asList("sort"), Arrays.asList("ASC")));
                final TableInfo _infoSessionLastMessage = new TableInfo("SessionLastMessage", _columnsSessionLastMessage, _foreignKeysSessionLastMessage, _indicesSessionLastMessage);
                final TableInfo _existingSessionLastMessage = TableInfo.read(_db, "SessionLastMessage");
                if (!_infoSessionLastMessage.equals(_existingSessionLastMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "SessionLastMessage(app.desty.chat.core.bean.SessionLastMessage).\n"
                            + " Expected:\n" + _infoSessionLastMessage + "\n"
                            + " Found:\n" + _existingSessionLastMessage);
                }
                // Same fourteen columns as SessionLastMessage, but msgUid is NOT NULL (true),
                // matching this table's CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsSessionLastNormalMessage = new HashMap<String, TableInfo.Column>(14);
                _columnsSessionLastNormalMessage.put("toImAccount", new TableInfo.Column("toImAccount", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastNormalMessage.put("createTimestamp", new TableInfo.Column("createTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastNormalMessage.put("thirdPartyMessageType", new TableInfo.Column("thirdPartyMessageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastNormalMessage.put("msgUid", new TableInfo.Column("msgUid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastNormalMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastNormalMessage.put("shopId", new TableInfo.Column("shopId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastNormalMessage.put("platform", new TableInfo.Column("platform", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastNormalMessage.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastNormalMessage.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastNormalMessage.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastNormalMessage.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastNormalMessage.put("success", new TableInfo.Column("success", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastNormalMessage.put("fromSocket", new TableInfo.Column("fromSocket", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionLastNormalMessage.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSessionLastNormalMessage = new HashSet<TableInfo.ForeignKey>(0);
                // Five indexes. The six-column one has shopId fifth, so copying the
                // SessionLastMessage list here would fail validation.
                final HashSet<TableInfo.Index> _indicesSessionLastNormalMessage = new HashSet<TableInfo.Index>(5);
                _indicesSessionLastNormalMessage.add(new TableInfo.Index("index_SessionLastNormalMessage_createTimestamp", false, Arrays.asList("createTimestamp"), Arrays.asList("ASC")));
                _indicesSessionLastNormalMessage.add(new TableInfo.Index("index_SessionLastNormalMessage_platform_unreadCount_totalCount_role_shopId_sort", false, Arrays.asList("platform", "unreadCount", "totalCount", "role", "shopId", "sort"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC")));
                _indicesSessionLastNormalMessage.add(new TableInfo.Index("index_SessionLastNormalMessage_platform_unreadCount_totalCount_role_sort", false, Arrays.asList("platform", "unreadCount", "totalCount", "role", "sort"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC")));
                _indicesSessionLastNormalMessage.add(new TableInfo.Index("index_SessionLastNormalMessage_version", false, Arrays.asList("version"), Arrays.asList("ASC")));
                _indicesSessionLastNormalMessage.add(new TableInfo.Index("index_SessionLastNormalMessage_sort", false, Arrays.asList("sort"), Arrays.asList("ASC")));
                final TableInfo _infoSessionLastNormalMessage = new TableInfo("SessionLastNormalMessage", _columnsSessionLastNormalMessage, _foreignKeysSessionLastNormalMessage, _indicesSessionLastNormalMessage);
                final TableInfo _existingSessionLastNormalMessage = TableInfo.read(_db, "SessionLastNormalMessage");
                if (!_infoSessionLastNormalMessage.equals(_existingSessionLastNormalMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "SessionLastNormalMessage(app.desty.chat.core.bean.SessionLastNormalMessage).\n"
                            + " Expected:\n" + _infoSessionLastNormalMessage + "\n"
                            + " Found:\n" + _existingSessionLastNormalMessage);
                }
                // Thirteen columns keyed by msgId. eventName is the only nullable one.
                final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(13);
                _columnsEvent.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("eventCode", new TableInfo.Column("eventCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("msgId", new TableInfo.Column("msgId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("imAccounts", new TableInfo.Column("imAccounts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("platform", new TableInfo.Column("platform", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("shopId", new TableInfo.Column("shopId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("unionId", new TableInfo.Column("unionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("fromSocket", new TableInfo.Column("fromSocket", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
                // Seven indexes, including unionId on its own and (fromSocket, unionId). Each is
                // matched separately.
                final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(7);
                _indicesEvent.add(new TableInfo.Index("index_Event_imAccounts", false, Arrays.asList("imAccounts"), Arrays.asList("ASC")));
                _indicesEvent.add(new TableInfo.Index("index_Event_shopId", false, Arrays.asList("shopId"), Arrays.asList("ASC")));
                _indicesEvent.add(new TableInfo.Index("index_Event_eventName", false, Arrays.asList("eventName"), Arrays.asList("ASC")));
                _indicesEvent.add(new TableInfo.Index("index_Event_createTime", false, Arrays.asList("createTime"), Arrays.asList("ASC")));
                _indicesEvent.add(new TableInfo.Index("index_Event_updateTime", false, Arrays.asList("updateTime"), Arrays.asList("ASC")));
                _indicesEvent.add(new TableInfo.Index("index_Event_unionId", false, Arrays.asList("unionId"), Arrays.asList("ASC")));
                _indicesEvent.add(new TableInfo.Index("index_Event_fromSocket_unionId", false, Arrays.asList("fromSocket", "unionId"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoEvent = new TableInfo("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
                final TableInfo _existingEvent = TableInfo.read(_db, "Event");
                if (!_infoEvent.equals(_existingEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "Event(app.desty.chat.core.bean.Event).\n"
                            + " Expected:\n" + _infoEvent + "\n"
                            + " Found:\n" + _existingEvent);
                }
                // Three columns. msgId is the key and eventName may be null.
                final HashMap<String, TableInfo.Column> _columnsEventStatusEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsEventStatusEntity.put("msgId", new TableInfo.Column("msgId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventStatusEntity.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventStatusEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEventStatusEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEventStatusEntity = new HashSet<TableInfo.Index>(1);
                _indicesEventStatusEntity.add(new TableInfo.Index("index_EventStatusEntity_msgId_status", false, Arrays.asList("msgId", "status"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoEventStatusEntity = new TableInfo("EventStatusEntity", _columnsEventStatusEntity, _foreignKeysEventStatusEntity, _indicesEventStatusEntity);
                final TableInfo _existingEventStatusEntity = TableInfo.read(_db, "EventStatusEntity");
                if (!_infoEventStatusEntity.equals(_existingEventStatusEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "EventStatusEntity(app.desty.chat.core.bean.EventStatusEntity).\n"
                            + " Expected:\n" + _infoEventStatusEntity + "\n"
                            + " Found:\n" + _existingEventStatusEntity);
                }
                // Five NOT NULL columns with groupId at key position 1.
                final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<String, TableInfo.Column>(5);
                _columnsSession.put("imAccountBuyer", new TableInfo.Column("imAccountBuyer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSession.put("platform", new TableInfo.Column("platform", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSession.put("shopId", new TableInfo.Column("shopId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSession.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSession.put("needUpdate", new TableInfo.Column("needUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSession = new HashSet<TableInfo.ForeignKey>(0);
                // Four indexes. needUpdate appears alone and also after groupId.
                final HashSet<TableInfo.Index> _indicesSession = new HashSet<TableInfo.Index>(4);
                _indicesSession.add(new TableInfo.Index("index_Session_imAccountBuyer", false, Arrays.asList("imAccountBuyer"), Arrays.asList("ASC")));
                _indicesSession.add(new TableInfo.Index("index_Session_platform", false, Arrays.asList("platform"), Arrays.asList("ASC")));
                _indicesSession.add(new TableInfo.Index("index_Session_groupId_needUpdate", false, Arrays.asList("groupId", "needUpdate"), Arrays.asList("ASC", "ASC")));
                _indicesSession.add(new TableInfo.Index("index_Session_needUpdate", false, Arrays.asList("needUpdate"), Arrays.asList("ASC")));
                final TableInfo _infoSession = new TableInfo("Session", _columnsSession, _foreignKeysSession, _indicesSession);
                final TableInfo _existingSession = TableInfo.read(_db, "Session");
                if (!_infoSession.equals(_existingSession)) {
                    return new RoomOpenHelper.ValidationResult(false, "Session(app.desty.chat.core.bean.Session).\n"
                            + " Expected:\n" + _infoSession + "\n"
                            + " Found:\n" + _existingSession);
                }
                // Six NOT NULL columns keyed by imAccountId.
                final HashMap<String, TableInfo.Column> _columnsImAccount = new HashMap<String, TableInfo.Column>(6);
                _columnsImAccount.put("imAccountId", new TableInfo.Column("imAccountId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImAccount.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImAccount.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImAccount.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImAccount.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImAccount.put("needUpdate", new TableInfo.Column("needUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysImAccount = new HashSet<TableInfo.ForeignKey>(0);
                // Three indexes, one of them pairing imAccountId with needUpdate.
                final HashSet<TableInfo.Index> _indicesImAccount = new HashSet<TableInfo.Index>(3);
                _indicesImAccount.add(new TableInfo.Index("index_ImAccount_imAccountId_needUpdate", false, Arrays.asList("imAccountId", "needUpdate"), Arrays.asList("ASC", "ASC")));
                _indicesImAccount.add(new TableInfo.Index("index_ImAccount_account", false, Arrays.asList("account"), Arrays.asList("ASC")));
                _indicesImAccount.add(new TableInfo.Index("index_ImAccount_nickname", false, Arrays.asList("nickname"), Arrays.asList("ASC")));
                final TableInfo _infoImAccount = new TableInfo("ImAccount", _columnsImAccount, _foreignKeysImAccount, _indicesImAccount);
                final TableInfo _existingImAccount = TableInfo.read(_db, "ImAccount");
                if (!_infoImAccount.equals(_existingImAccount)) {
                    return new RoomOpenHelper.ValidationResult(false, "ImAccount(app.desty.chat.core.bean.ImAccount).\n"
                            + " Expected:\n" + _infoImAccount + "\n"
                            + " Found:\n" + _existingImAccount);
                }
                // Four columns: a text id as the key and an INTEGER groupId.
                final HashMap<String, TableInfo.Column> _columnsStickerGroup = new HashMap<String, TableInfo.Column>(4);
                _columnsStickerGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerGroup.put("platform", new TableInfo.Column("platform", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerGroup.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerGroup.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStickerGroup = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStickerGroup = new HashSet<TableInfo.Index>(2);
                _indicesStickerGroup.add(new TableInfo.Index("index_StickerGroup_platform", false, Arrays.asList("platform"), Arrays.asList("ASC")));
                _indicesStickerGroup.add(new TableInfo.Index("index_StickerGroup_groupId", false, Arrays.asList("groupId"), Arrays.asList("ASC")));
                final TableInfo _infoStickerGroup = new TableInfo("StickerGroup", _columnsStickerGroup, _foreignKeysStickerGroup, _indicesStickerGroup);
                final TableInfo _existingStickerGroup = TableInfo.read(_db, "StickerGroup");
                if (!_infoStickerGroup.equals(_existingStickerGroup)) {
                    return new RoomOpenHelper.ValidationResult(false, "StickerGroup(app.desty.chat.core.bean.StickerGroup).\n"
                            + " Expected:\n" + _infoStickerGroup + "\n"
                            + " Found:\n" + _existingStickerGroup);
                }
                // Nine NOT NULL columns keyed by a text id.
                final HashMap<String, TableInfo.Column> _columnsSticker = new HashMap<String, TableInfo.Column>(9);
                _columnsSticker.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSticker.put("platform", new TableInfo.Column("platform", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSticker.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSticker.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSticker.put("stickerId", new TableInfo.Column("stickerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSticker.put("stickerPackageId", new TableInfo.Column("stickerPackageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSticker.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSticker.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSticker.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSticker = new HashSet<TableInfo.ForeignKey>(0);
                // Two indexes: the three-column platform, stickerId and stickerPackageId index,
                // and groupId.
                final HashSet<TableInfo.Index> _indicesSticker = new HashSet<TableInfo.Index>(2);
                _indicesSticker.add(new TableInfo.Index("index_Sticker_platform_stickerId_stickerPackageId", false, Arrays.asList("platform", "stickerId", "stickerPackageId"), Arrays.asList("ASC", "ASC", "ASC")));
                _indicesSticker.add(new TableInfo.Index("index_Sticker_groupId", false, Arrays.asList("groupId"), Arrays.asList("ASC")));
                final TableInfo _infoSticker = new TableInfo("Sticker", _columnsSticker, _foreignKeysSticker, _indicesSticker);
                final TableInfo _existingSticker = TableInfo.read(_db, "Sticker");
                if (!_infoSticker.equals(_existingSticker)) {
                    return new RoomOpenHelper.ValidationResult(false, "Sticker(app.desty.chat.core.bean.Sticker).\n"
                            + " Expected:\n" + _infoSticker + "\n"
                            + " Found:\n" + _existingSticker);
                }
                // Seven NOT NULL columns keyed by shopId.
                final HashMap<String, TableInfo.Column> _columnsShopInfo = new HashMap<String, TableInfo.Column>(7);
                _columnsShopInfo.put("shopId", new TableInfo.Column("shopId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopInfo.put("shopName", new TableInfo.Column("shopName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopInfo.put("platform", new TableInfo.Column("platform", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopInfo.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopInfo.put("expire", new TableInfo.Column("expire", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopInfo.put("updateTimestamp", new TableInfo.Column("updateTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShopInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShopInfo = new HashSet<TableInfo.Index>(2);
                _indicesShopInfo.add(new TableInfo.Index("index_ShopInfo_syncStatus", false, Arrays.asList("syncStatus"), Arrays.asList("ASC")));
                _indicesShopInfo.add(new TableInfo.Index("index_ShopInfo_platform", false, Arrays.asList("platform"), Arrays.asList("ASC")));
                final TableInfo _infoShopInfo = new TableInfo("ShopInfo", _columnsShopInfo, _foreignKeysShopInfo, _indicesShopInfo);
                final TableInfo _existingShopInfo = TableInfo.read(_db, "ShopInfo");
                if (!_infoShopInfo.equals(_existingShopInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "ShopInfo(app.desty.chat.core.bean.ShopInfo).\n"
                            + " Expected:\n" + _infoShopInfo + "\n"
                            + " Found:\n" + _existingShopInfo);
                }
                // Eight columns keyed by msgUid. Only failureReason may be null.
                final HashMap<String, TableInfo.Column> _columnsSendMessageCache = new HashMap<String, TableInfo.Column>(8);
                _columnsSendMessageCache.put("msgUid", new TableInfo.Column("msgUid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSendMessageCache.put("sendStatus", new TableInfo.Column("sendStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSendMessageCache.put("sendStatusUpdateTime", new TableInfo.Column("sendStatusUpdateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSendMessageCache.put("sendCreateTime", new TableInfo.Column("sendCreateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSendMessageCache.put("uploadImageTotal", new TableInfo.Column("uploadImageTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSendMessageCache.put("uploadImageProgress", new TableInfo.Column("uploadImageProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSendMessageCache.put("failureReason", new TableInfo.Column("failureReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSendMessageCache.put("queuingTimeMillis", new TableInfo.Column("queuingTimeMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSendMessageCache = new HashSet<TableInfo.ForeignKey>(0);
                // Empty index set. SendMessageCache has no CREATE INDEX line, so an index added to
                // the file without an entry here would fail validation.
                final HashSet<TableInfo.Index> _indicesSendMessageCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSendMessageCache = new TableInfo("SendMessageCache", _columnsSendMessageCache, _foreignKeysSendMessageCache, _indicesSendMessageCache);
                final TableInfo _existingSendMessageCache = TableInfo.read(_db, "SendMessageCache");
                if (!_infoSendMessageCache.equals(_existingSendMessageCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "SendMessageCache(app.desty.chat.core.bean.SendMessageCache).\n"
                            + " Expected:\n" + _infoSendMessageCache + "\n"
                            + " Found:\n" + _existingSendMessageCache);
                }
                // Two columns: the INTEGER key id and a NOT NULL account.
                final HashMap<String, TableInfo.Column> _columnsMasterUser = new HashMap<String, TableInfo.Column>(2);
                _columnsMasterUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMasterUser.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMasterUser = new HashSet<TableInfo.ForeignKey>(0);
                // No indexes and no foreign keys for MasterUser.
                final HashSet<TableInfo.Index> _indicesMasterUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMasterUser = new TableInfo("MasterUser", _columnsMasterUser, _foreignKeysMasterUser, _indicesMasterUser);
                final TableInfo _existingMasterUser = TableInfo.read(_db, "MasterUser");
                if (!_infoMasterUser.equals(_existingMasterUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "MasterUser(app.desty.chat.core.bean.MasterUser).\n"
                            + " Expected:\n" + _infoMasterUser + "\n"
                            + " Found:\n" + _existingMasterUser);
                }
                // The same 27 column entries as RootMessage, also keyed by msgUid alone.
                final HashMap<String, TableInfo.Column> _columnsShopRootMessageCache = new HashMap<String, TableInfo.Column>(27);
                _columnsShopRootMessageCache.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("msgUid", new TableInfo.Column("msgUid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("thirdPartyMessageType", new TableInfo.Column("thirdPartyMessageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("chatType", new TableInfo.Column("chatType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("fromImAccount", new TableInfo.Column("fromImAccount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("toImAccount", new TableInfo.Column("toImAccount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("imType", new TableInfo.Column("imType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("msgTimes", new TableInfo.Column("msgTimes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("sensitiveType", new TableInfo.Column("sensitiveType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("createTimestamp", new TableInfo.Column("createTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("needReceipt", new TableInfo.Column("needReceipt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("success", new TableInfo.Column("success", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("failureReason", new TableInfo.Column("failureReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("platform", new TableInfo.Column("platform", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("shopId", new TableInfo.Column("shopId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("updateTimestamp", new TableInfo.Column("updateTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("senderType", new TableInfo.Column("senderType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("fromSocket", new TableInfo.Column("fromSocket", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("unionId", new TableInfo.Column("unionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShopRootMessageCache.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShopRootMessageCache = new HashSet<TableInfo.ForeignKey>(0);
                // Three indexes, unlike RootMessage's thirteen, so the two tables cannot share one
                // index list.
                final HashSet<TableInfo.Index> _indicesShopRootMessageCache = new HashSet<TableInfo.Index>(3);
                _indicesShopRootMessageCache.add(new TableInfo.Index("index_ShopRootMessageCache_toImAccount", false, Arrays.asList("toImAccount"), Arrays.asList("ASC")));
                _indicesShopRootMessageCache.add(new TableInfo.Index("index_ShopRootMessageCache_shopId_unionId", false, Arrays.asList("shopId", "unionId"), Arrays.asList("ASC", "ASC")));
                _indicesShopRootMessageCache.add(new TableInfo.Index("index_ShopRootMessageCache_unionId", false, Arrays.asList("unionId"), Arrays.asList("ASC")));
                final TableInfo _infoShopRootMessageCache = new TableInfo("ShopRootMessageCache", _columnsShopRootMessageCache, _foreignKeysShopRootMessageCache, _indicesShopRootMessageCache);
                final TableInfo _existingShopRootMessageCache = TableInfo.read(_db, "ShopRootMessageCache");
                if (!_infoShopRootMessageCache.equals(_existingShopRootMessageCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "ShopRootMessageCache(app.desty.chat.core.bean.ShopRootMessageCache).\n"
                            + " Expected:\n" + _infoShopRootMessageCache + "\n"
                            + " Found:\n" + _existingShopRootMessageCache);
                }
                // Five NOT NULL columns keyed by an INTEGER id, with no indexes.
                final HashMap<String, TableInfo.Column> _columnsQuickReplyGroup = new HashMap<String, TableInfo.Column>(5);
                _columnsQuickReplyGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickReplyGroup.put("groupName", new TableInfo.Column("groupName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickReplyGroup.put("allShop", new TableInfo.Column("allShop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickReplyGroup.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickReplyGroup.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuickReplyGroup = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuickReplyGroup = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuickReplyGroup = new TableInfo("QuickReplyGroup", _columnsQuickReplyGroup, _foreignKeysQuickReplyGroup, _indicesQuickReplyGroup);
                final TableInfo _existingQuickReplyGroup = TableInfo.read(_db, "QuickReplyGroup");
                if (!_infoQuickReplyGroup.equals(_existingQuickReplyGroup)) {
                    return new RoomOpenHelper.ValidationResult(false, "QuickReplyGroup(app.desty.chat.core.bean.QuickReplyGroup).\n"
                            + " Expected:\n" + _infoQuickReplyGroup + "\n"
                            + " Found:\n" + _existingQuickReplyGroup);
                }
                // Nine columns with a two-column key: id at position 1 and groupId at position 2,
                // matching PRIMARY KEY(id, groupId). Swapping those positions would fail
                // validation.
                final HashMap<String, TableInfo.Column> _columnsQuickReplyTemplate = new HashMap<String, TableInfo.Column>(9);
                _columnsQuickReplyTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickReplyTemplate.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickReplyTemplate.put("shortcut", new TableInfo.Column("shortcut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickReplyTemplate.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickReplyTemplate.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickReplyTemplate.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickReplyTemplate.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickReplyTemplate.put("groupSort", new TableInfo.Column("groupSort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickReplyTemplate.put("allShop", new TableInfo.Column("allShop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuickReplyTemplate = new HashSet<TableInfo.ForeignKey>(0);
                // Two single-column indexes, on shortcut and on content.
                final HashSet<TableInfo.Index> _indicesQuickReplyTemplate = new HashSet<TableInfo.Index>(2);
                _indicesQuickReplyTemplate.add(new TableInfo.Index("index_QuickReplyTemplate_shortcut", false, Arrays.asList("shortcut"), Arrays.asList("ASC")));
                _indicesQuickReplyTemplate.add(new TableInfo.Index("index_QuickReplyTemplate_content", false, Arrays.asList("content"), Arrays.asList("ASC")));
                final TableInfo _infoQuickReplyTemplate = new TableInfo("QuickReplyTemplate", _columnsQuickReplyTemplate, _foreignKeysQuickReplyTemplate, _indicesQuickReplyTemplate);
                final TableInfo _existingQuickReplyTemplate = TableInfo.read(_db, "QuickReplyTemplate");
                if (!_infoQuickReplyTemplate.equals(_existingQuickReplyTemplate)) {
                    return new RoomOpenHelper.ValidationResult(false, "QuickReplyTemplate(app.desty.chat.core.bean.QuickReplyTemplate).\n"
                            + " Expected:\n" + _infoQuickReplyTemplate + "\n"
                            + " Found:\n" + _existingQuickReplyTemplate);
                }
                // Six columns. id is marked nullable (false) at key position 1 because the
                // AUTOINCREMENT INTEGER PRIMARY KEY column is declared without NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsQuickReplyStoreMapping = new HashMap<String, TableInfo.Column>(6);
                _columnsQuickReplyStoreMapping.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickReplyStoreMapping.put("quickReplyTemplateId", new TableInfo.Column("quickReplyTemplateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickReplyStoreMapping.put("quickReplyGroupId", new TableInfo.Column("quickReplyGroupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickReplyStoreMapping.put("shopId", new TableInfo.Column("shopId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickReplyStoreMapping.put("platform", new TableInfo.Column("platform", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickReplyStoreMapping.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuickReplyStoreMapping = new HashSet<TableInfo.ForeignKey>(0);
                // Three single-column indexes: template id, group id and shopId.
                final HashSet<TableInfo.Index> _indicesQuickReplyStoreMapping = new HashSet<TableInfo.Index>(3);
                _indicesQuickReplyStoreMapping.add(new TableInfo.Index("index_QuickReplyStoreMapping_quickReplyTemplateId", false, Arrays.asList("quickReplyTemplateId"), Arrays.asList("ASC")));
                _indicesQuickReplyStoreMapping.add(new TableInfo.Index("index_QuickReplyStoreMapping_quickReplyGroupId", false, Arrays.asList("quickReplyGroupId"), Arrays.asList("ASC")));
                _indicesQuickReplyStoreMapping.add(new TableInfo.Index("index_QuickReplyStoreMapping_shopId", false, Arrays.asList("shopId"), Arrays.asList("ASC")));
                final TableInfo _infoQuickReplyStoreMapping = new TableInfo("QuickReplyStoreMapping", _columnsQuickReplyStoreMapping, _foreignKeysQuickReplyStoreMapping, _indicesQuickReplyStoreMapping);
                final TableInfo _existingQuickReplyStoreMapping = TableInfo.read(_db, "QuickReplyStoreMapping");
                if (!_infoQuickReplyStoreMapping.equals(_existingQuickReplyStoreMapping)) {
                    return new RoomOpenHelper.ValidationResult(false, "QuickReplyStoreMapping(app.desty.chat.core.bean.QuickReplyStoreMapping).\n"
                            + " Expected:\n" + _infoQuickReplyStoreMapping + "\n"
                            + " Found:\n" + _existingQuickReplyStoreMapping);
                }
                // Reached only after all 17 comparisons have matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9ef7671e48b0d87288af3a9a1b4e71dc", "6be872f77c67f91ce573990264049ffb");
        // Wraps the delegate in the SQLite-level configuration. The context and file name come
        // from the Room configuration, and the RoomOpenHelper is the callback that receives the
        // create, upgrade and open events.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        // The factory supplied through the Room configuration makes the actual helper. The cast
        // names the Configuration type that the factory's create method takes.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create((SupportSQLiteOpenHelper.Configuration) _sqliteConfig);
        return _helper;
    }

    /**
     * Returns an empty list: no automatic migrations are declared. Any change to the schema
     * version therefore has to be handled by manual migrations or by the destructive path through
     * dropAllTables.
     */
    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Arrays.asList with no arguments gives an empty, fixed-size list, and adding to it
        // throws.
        return Arrays.asList();
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // A new mutable, empty set. No AutoMigrationSpec class is needed because there are no
        // automatic migrations.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO interface is mapped to the converters its implementation class declares, and
        // Room checks these against the converter instances passed to the builder. Each key must
        // pair with the class its getter creates; for example, MessageDao maps to ChatDao, as in
        // getMessageDao.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The list comes from ChatDao.getRequiredConverters, because ChatDao is the class
        // getMessageDao builds for this interface.
        _typeConvertersMap.put(MessageDao.class, ChatDao.getRequiredConverters());
        _typeConvertersMap.put(SendMessageDao.class, ChatMessageDao.getRequiredConverters());
        _typeConvertersMap.put(ShopDao.class, ShopChatDao.getRequiredConverters());
        _typeConvertersMap.put(MasterUserDao.class, MasterUserDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(QuickReplyDao.class, QuickReplyDaoImpl.getRequiredConverters());
        // Five entries, one for each DAO getter. A new DAO needs both a getter above and an entry
        // in this map.
        return _typeConvertersMap;
    }
}
