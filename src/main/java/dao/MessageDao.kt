package dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.MapInfo
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.desty.chat.core.bean.Event
import app.desty.chat.core.bean.EventStatusEntity
import app.desty.chat.core.bean.ImAccount
import app.desty.chat.core.bean.LastMessageWithInfo
import app.desty.chat.core.bean.RootMessage
import app.desty.chat.core.bean.RootMessageSearchKey
import app.desty.chat.core.bean.RootMessageSearchKeyWithInfo
import app.desty.chat.core.bean.RootMessageWithInfo
import app.desty.chat.core.bean.Session
import app.desty.chat.core.bean.SessionWithInfo
import app.desty.chat.core.bean.ShopInfo
import app.desty.chat.core.bean.ShopUnknownGroups
import app.desty.chat.core.bean.Sticker
import app.desty.chat.core.bean.StickerGroup
import app.desty.chat.core.enum_bean.EventStatus
import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.core.enum_bean.Role
import app.desty.chat.core.enum_bean.ShopSyncStatus
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The main DAO: messages, sessions and their last-message rows, events, shops, accounts and
 * stickers. SessionLastMessage rows are derived data: every write that changes the messages of a
 * session goes through refreshSessionLastMessages for that session.
 */
@Dao
abstract class MessageDao {

    // ---------------------------------------------------------------- messages

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertRootMessages(messages: List<RootMessage>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertSearchKeys(searchKeys: List<RootMessageSearchKey>)

    /**
     * Stores messages as received from the server (fromSocket = false) or the socket (true); null
     * entries of a server page are skipped. Each message is prepared and gets its search key, and
     * the sessions they belong to get their last message rebuilt, all in one transaction. The
     * passed objects are not changed.
     */
    @Transaction
    open fun insertOriginalMessages(messages: List<RootMessage?>, fromSocket: Boolean) {
        val prepared = messages.filterNotNull().map { message ->
            prepareRootMessage(copyMessage(message).apply { this.fromSocket = fromSocket })
        }
        if (prepared.isEmpty()) return
        insertRootMessages(prepared)
        insertSearchKeys(prepared.mapNotNull { buildSearchKey(it) })
        refreshSessionLastMessages(*prepared.map { it.toImAccount }.distinct().toTypedArray())
    }

    @Query("select * from RootMessage where msgUid=:keyword")
    abstract fun findMessage(keyword: String): RootMessage?

    @Query("select * from RootMessage where notificationId=:notificationId order by createTimestamp desc limit 1")
    abstract fun getMessageByNotificationId(notificationId: Int): RootMessage?

    /**
     * The return type is non-null, so callers assume the session has at least one message.
     */
    @Query("select * from RootMessage where toImAccount=:sessionId order by sort desc limit 1")
    abstract fun getLatestMessage(sessionId: String): RootMessage

    /**
     * Newest first; position 0 is the latest message.
     */
    @Transaction
    @Query("select * from RootMessage where toImAccount=:sessionId order by sort desc")
    abstract fun getSessionMessages(sessionId: String): PagingSource<Int, RootMessageWithInfo>

    /**
     * Time of the newest unread message, null when everything is read.
     */
    @Query("select max(createTimestamp) from RootMessage where toImAccount=:sessionId and read=0")
    abstract fun getLastUnreadTimeLive(sessionId: String): LiveData<Long>

    @Query("select max(createTimestamp) from RootMessage where toImAccount=:sessionId")
    abstract fun getLastMessageTimeLive(sessionId: String): LiveData<Long>

    @Query("select msgUid from RootMessage where toImAccount=:sessionId and read=0 order by sort asc limit 1")
    abstract fun getFirstUnreadMsgUid(sessionId: String): String?

    /**
     * The number of messages newer than msgUid, which is its position in getSessionMessages. An
     * unknown msgUid counts 0.
     */
    @Query("select count(*) from RootMessage where toImAccount=:sessionId and sort>(select sort from RootMessage where msgUid=:msgUid)")
    abstract fun getCountAfterMessage(sessionId: String, msgUid: String): Int

    @Query("select count(*) from RootMessage where toImAccount=:sessionId and sort>(select sort from RootMessage where msgUid=:msgUid)")
    abstract fun getCountAfterMessageLive(sessionId: String, msgUid: String): LiveData<Int>

    /**
     * The pull cursors cover only messages that came from the server pull: socket messages and
     * locally sent ones (unionId 0) are left out. 0 when there is none.
     */
    @Query("select ifnull(min(unionId),0) from RootMessage where fromSocket=0 and unionId>0")
    abstract fun getMinLocalUnionId(): Long

    @Query("select ifnull(max(unionId),0) from RootMessage where fromSocket=0 and unionId>0")
    abstract fun getMaxLocalUnionId(): Long

    @Query("update RootMessage set read=1 where toImAccount=:sessionId and read=0 and createTimestamp<=:readTime")
    protected abstract fun markSessionReadBefore(sessionId: String, readTime: Long)

    /**
     * Marks every message of the session up to readTime read and recounts its unread messages.
     */
    @Transaction
    open fun markRead(sessionId: String, readTime: Long) {
        markSessionReadBefore(sessionId, readTime)
        refreshSessionLastMessages(sessionId)
    }

    @Query("update RootMessage set read=1 where msgUid in (:msgUids)")
    abstract fun markMessagesRead(msgUids: List<String>)

    @Query("update RootMessage set updateTimestamp=:updateTimestamp where msgUid=:msgUid")
    protected abstract fun updateRootMessageTimestamp(msgUid: String, updateTimestamp: Long)

    @Query("update SessionLastMessage set version=:version where toImAccount=:toImAccount")
    protected abstract fun updateSessionVersion(toImAccount: String, version: Long)

    /**
     * Rewrites the timestamps so this process's observers of RootMessage and SessionLastMessage
     * are notified of a change another process made.
     */
    @Transaction
    open fun updateMessageTimestampByUid(toImAccount: String?, msgUid: String, updateTimestamp: Long) {
        updateRootMessageTimestamp(msgUid, updateTimestamp)
        if (toImAccount != null) {
            updateSessionVersion(toImAccount, updateTimestamp)
        }
    }

    @Query("delete from RootMessage where createTimestamp<:timestamp")
    abstract fun deleteRootMessagesBefore(timestamp: Long)

    @Query("delete from RootMessageSearchKey where createTimestamp<:timestamp")
    abstract fun deleteSearchKeysBefore(timestamp: Long)

    // ------------------------------------------------------- session last messages

    @Query("delete from SessionLastMessage where toImAccount in (:groupIds)")
    protected abstract fun deleteSessionLastMessages(groupIds: List<String>)

    @Query(
        "insert or replace into SessionLastMessage (toImAccount,createTimestamp,thirdPartyMessageType,msgUid,content,shopId,platform,role,unreadCount,totalCount,version,success,fromSocket,sort) " +
            "select A.toImAccount,A.createTimestamp,A.thirdPartyMessageType,A.msgUid,A.content,A.shopId,A.platform,A.role," +
            "(select count(*) from RootMessage B where B.toImAccount=A.toImAccount and B.read=0)," +
            "(select count(*) from RootMessage C where C.toImAccount=A.toImAccount)," +
            "A.updateTimestamp,A.success,A.fromSocket,A.sort from RootMessage A " +
            "where A.toImAccount in (:groupIds) and A.msgUid=(select D.msgUid from RootMessage D where D.toImAccount=A.toImAccount order by D.sort desc limit 1)"
    )
    protected abstract fun insertSessionLastMessages(groupIds: List<String>)

    @Query("delete from SessionLastMessage where toImAccount not in (select toImAccount from RootMessage)")
    protected abstract fun deleteEmptySessionLastMessages()

    @Query(
        "insert or replace into SessionLastMessage (toImAccount,createTimestamp,thirdPartyMessageType,msgUid,content,shopId,platform,role,unreadCount,totalCount,version,success,fromSocket,sort) " +
            "select A.toImAccount,A.createTimestamp,A.thirdPartyMessageType,A.msgUid,A.content,A.shopId,A.platform,A.role," +
            "(select count(*) from RootMessage B where B.toImAccount=A.toImAccount and B.read=0)," +
            "(select count(*) from RootMessage C where C.toImAccount=A.toImAccount)," +
            "A.updateTimestamp,A.success,A.fromSocket,A.sort from RootMessage A " +
            "where A.msgUid=(select D.msgUid from RootMessage D where D.toImAccount=A.toImAccount order by D.sort desc limit 1)"
    )
    protected abstract fun insertAllSessionLastMessages()

    /**
     * Rebuilds the last-message rows of the given sessions (groupIds) from their messages. A
     * session with no message left loses its row.
     */
    @Transaction
    open fun refreshSessionLastMessages(vararg groupIds: String) {
        // Chunks keep each statement below SQLite's limit on bound variables.
        groupIds.distinct().chunked(500).forEach { chunk ->
            deleteSessionLastMessages(chunk)
            insertSessionLastMessages(chunk)
        }
    }

    @Transaction
    open fun refreshAllSessionLastMessages() {
        deleteEmptySessionLastMessages()
        insertAllSessionLastMessages()
    }

    /**
     * Buyer search: sessions whose buyer nickname or account contains keyword, newest first.
     * Platform.All (or Unknown) and a null shop list mean no filter.
     */
    open fun getSessionList(
        platform: Platform,
        shopIds: List<String>?,
        keyword: String
    ): PagingSource<Int, LastMessageWithInfo> {
        return searchSessions(
            platform.apiType,
            platform == Platform.All || platform == Platform.Unknown,
            shopIds ?: emptyList(),
            shopIds == null,
            keyword
        )
    }

    @Transaction
    @Query(
        "select A.* from SessionLastMessage A inner join Session B on B.groupId=A.toImAccount " +
            "inner join ImAccount C on C.imAccountId=B.imAccountBuyer " +
            "where (C.nickname like '%' || :keyword || '%' or C.account like '%' || :keyword || '%') " +
            "and (:allPlatforms or A.platform=:platform) and (:allShops or A.shopId in (:shopIds)) order by A.sort desc"
    )
    protected abstract fun searchSessions(
        platform: Int,
        allPlatforms: Boolean,
        shopIds: List<String>,
        allShops: Boolean,
        keyword: String
    ): PagingSource<Int, LastMessageWithInfo>

    /**
     * Message search: messages whose search key contains keyword, newest first. A null platform
     * (or All) and a null shop list mean no filter.
     */
    open fun querySessionList(
        platform: Platform?,
        shopIds: List<String>?,
        keyword: String
    ): PagingSource<Int, RootMessageSearchKeyWithInfo> {
        return searchMessages(
            platform?.apiType ?: Platform.All.apiType,
            platform == null || platform == Platform.All || platform == Platform.Unknown,
            shopIds ?: emptyList(),
            shopIds == null,
            keyword
        )
    }

    @Transaction
    @Query(
        "select * from RootMessageSearchKey where searchKey like '%' || :keyword || '%' " +
            "and (:allPlatforms or platform=:platform) and (:allShops or shopId in (:shopIds)) order by createTimestamp desc"
    )
    protected abstract fun searchMessages(
        platform: Int,
        allPlatforms: Boolean,
        shopIds: List<String>,
        allShops: Boolean,
        keyword: String
    ): PagingSource<Int, RootMessageSearchKeyWithInfo>

    // ------------------------------------------------------------- sessions, accounts

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSessions(sessions: List<Session>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertImAccounts(imAccounts: List<ImAccount>)

    @Transaction
    @Query("select * from Session where groupId=:sessionId")
    abstract fun getSessionWithInfo(sessionId: String): SessionWithInfo?

    @Transaction
    @Query("select * from Session where groupId=:sessionId")
    abstract fun getSessionLive(sessionId: String): LiveData<SessionWithInfo>

    @Query("select platform from Session where groupId=:sessionId")
    abstract fun getSessionPlatform(sessionId: String): Int?

    @Query("update ImAccount set needUpdate=1 where imAccountId=:imAccountId")
    abstract fun markImAccountNeedUpdate(imAccountId: String)

    @Query("update Session set needUpdate=1 where groupId=:groupId")
    abstract fun markSessionNeedUpdate(groupId: String)

    /**
     * A session is unknown while it has no Session row with a known buyer account (both present
     * and not marked needUpdate).
     */
    @Query(
        "select count(*) from SessionLastMessage A where ifnull(A.shopId,'')!='' and not exists " +
            "(select 1 from Session B inner join ImAccount C on C.imAccountId=B.imAccountBuyer " +
            "where B.groupId=A.toImAccount and B.needUpdate=0 and C.needUpdate=0)"
    )
    abstract fun getUnknownSessionCount(): Int

    @Query(
        "select count(*) from SessionLastMessage A where ifnull(A.shopId,'')!='' and not exists " +
            "(select 1 from Session B inner join ImAccount C on C.imAccountId=B.imAccountBuyer " +
            "where B.groupId=A.toImAccount and B.needUpdate=0 and C.needUpdate=0)"
    )
    abstract fun getUnknownSessionCountLive(): LiveData<Int>

    @Query(
        "select A.shopId as shopId,group_concat(A.toImAccount) as groupIds from SessionLastMessage A " +
            "where ifnull(A.shopId,'')!='' and not exists " +
            "(select 1 from Session B inner join ImAccount C on C.imAccountId=B.imAccountBuyer " +
            "where B.groupId=A.toImAccount and B.needUpdate=0 and C.needUpdate=0) group by A.shopId"
    )
    abstract fun getUnknownBuyersByShop(): List<ShopUnknownGroups>

    /**
     * Seller accounts (role 1) that sent messages but have no up-to-date ImAccount row.
     */
    @Query(
        "select distinct A.fromImAccount from RootMessage A where A.role=1 and A.fromImAccount!='' and not exists " +
            "(select 1 from ImAccount B where B.imAccountId=A.fromImAccount and B.needUpdate=0)"
    )
    abstract fun getSellerImAccountsUnsynced(): LiveData<List<String>>

    // ----------------------------------------------------------------------- events

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertEventRows(events: List<Event>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract fun insertEventStatusesIfAbsent(statuses: List<EventStatusEntity>)

    /**
     * Stores the events with the given origin. An event seen before keeps its status row; a new
     * one starts at status.
     */
    @Transaction
    open fun insertEvents(events: List<Event>, fromSocket: Boolean, status: EventStatus = EventStatus.Init) {
        if (events.isEmpty()) return
        events.forEach { it.fromSocket = fromSocket }
        insertEventRows(events)
        insertEventStatusesIfAbsent(events.map { EventStatusEntity(it.msgId, it.eventName, status.apiType) })
    }

    @Transaction
    open fun saveEvents(events: List<Event>, fromSocket: Boolean) {
        insertEvents(events, fromSocket)
    }

    /**
     * The event pull cursor: the highest unionId of the events that came from the pull, 0 when
     * there is none.
     */
    @get:Query("select ifnull(max(unionId),0) from Event where fromSocket=0")
    abstract val maxEventUnionId: Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertEventStatuses(vararg eventStatuses: EventStatusEntity)

    @Query("update EventStatusEntity set status=:status where msgId=:msgId")
    protected abstract fun updateEventStatus(msgId: String, status: Int)

    @Transaction
    open fun updateEventStatuses(status: Int, vararg events: Event) {
        for (event in events) {
            updateEventStatus(event.msgId, status)
        }
    }

    @Query("update Event set updateTime=:updateTime where msgId=:msgId")
    abstract fun updateEventTimestamp(msgId: String, updateTime: Long)

    @Query("delete from Event where createTime<:timestamp")
    protected abstract fun deleteEventRowsBefore(timestamp: Long)

    @Query("delete from EventStatusEntity where msgId not in (select msgId from Event)")
    protected abstract fun deleteOrphanEventStatuses()

    @Transaction
    open fun deleteEventsBefore(timestamp: Long) {
        deleteEventRowsBefore(timestamp)
        deleteOrphanEventStatuses()
    }

    // ------------------------------------------------------------------------ shops

    @Query("select * from ShopInfo where shopId=:shopId")
    abstract fun getShopInfo(shopId: String): ShopInfo?

    @Query("select * from ShopInfo where shopId=:shopId")
    abstract fun getShopInfoLiveData(shopId: String): LiveData<ShopInfo>

    @Query("select * from ShopInfo where platform in (:platforms)")
    abstract fun getShopsByPlatforms(platforms: List<Int>): List<ShopInfo>

    open fun getSupportedPlatformShops(): List<ShopInfo> {
        return getShopsByPlatforms(Platform.getSupportedPlatforms().map { it.apiType })
    }

    @Query("select distinct platform from ShopInfo where platform in (:platforms)")
    abstract fun getShopPlatformsLive(platforms: List<Int>): LiveData<List<Int>>

    /** Unread messages per platform (apiType to count), for the platform tabs of message home. */
    @MapInfo(keyColumn = "platform", valueColumn = "unread")
    @Query("select platform, sum(unreadCount) as unread from SessionLastMessage group by platform")
    abstract fun getPlatformUnreadCountsLive(): LiveData<Map<Int, Int>>

    @Query("select * from ShopInfo where platform=:platform order by updateTimestamp desc")
    abstract fun shopPagingSource(platform: Int): PagingSource<Int, ShopInfo>

    @Query("select * from ShopInfo")
    protected abstract fun getAllShops(): List<ShopInfo>

    @Query("delete from ShopInfo")
    protected abstract fun deleteAllShops()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertShops(shops: List<ShopInfo>)

    /**
     * Replaces the shop list. A known shop keeps its sync status; a new one starts at Init when it
     * needs its own first sync (pullMessageSingle), else at BatchSyncing, covered by the main pull.
     */
    @Transaction
    open fun refreshShops(shops: List<ShopInfo>, pullMessageSingle: Boolean) {
        val known = getAllShops().associateBy { it.shopId }
        val newStatus = if (pullMessageSingle) ShopSyncStatus.Init.apiType else ShopSyncStatus.BatchSyncing.apiType
        shops.forEach { it.syncStatus = known[it.shopId]?.syncStatus ?: newStatus }
        deleteAllShops()
        insertShops(shops)
    }

    /**
     * BatchSyncing (1) becomes Completed (3) once the main pull has run.
     */
    @Query("update ShopInfo set syncStatus=3 where syncStatus=1")
    abstract fun resetBatchSyncStatus()

    // --------------------------------------------------------------------- stickers

    @Query("delete from StickerGroup where platform=:platform")
    abstract fun deleteStickerGroups(platform: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertStickerGroups(groups: List<StickerGroup>)

    @Query("delete from Sticker where platform=:platform")
    abstract fun deleteStickers(platform: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertStickers(stickers: List<Sticker>)

    @Query("select * from Sticker")
    abstract fun getStickers(): LiveData<List<Sticker>>

    /**
     * The platform's groups in groupId order, each with its stickers in sequence order. A group
     * without stickers is left out.
     */
    @Query(
        "select * from StickerGroup A inner join Sticker B on B.platform=A.platform and B.groupId=A.groupId " +
            "where A.platform=:platform order by A.groupId asc, B.sequence asc"
    )
    abstract fun getStickersByGroup(platform: Int): Map<StickerGroup, List<Sticker>>

    companion object {
        @JvmStatic
        fun copyMessage(message: RootMessage): RootMessage = message.copy()

        /**
         * Fills the derived columns before a message is stored: role from the sender, sort from
         * the creation time, and read for anything not sent by the buyer.
         */
        @JvmStatic
        fun prepareRootMessage(message: RootMessage): RootMessage {
            if (message.role == 0) {
                message.role = Role.resolveRole(message.fromImAccount, message.senderType).apiType
            }
            if (message.sort == 0L) {
                message.sort = message.createTimestamp
            }
            if (!Role.Buyer.isMatch(message.role)) {
                message.read = 1
            }
            return message
        }

        /**
         * The search key is the "content" text of a chat message's payload; null when the payload
         * has none, so the message is not searchable.
         */
        @JvmStatic
        fun buildSearchKey(message: RootMessage): RootMessageSearchKey? {
            if (!MessageType.isChatMessage(message.thirdPartyMessageType)) return null
            val payload = runCatching { Json.parseToJsonElement(message.content) }.getOrNull() as? JsonObject
                ?: return null
            val text = (payload["content"] as? JsonPrimitive)?.takeIf { it.isString }?.content
            if (text.isNullOrBlank()) return null
            return RootMessageSearchKey(
                message.msgUid,
                message.toImAccount,
                text,
                message.shopId,
                message.platform,
                message.createTimestamp
            )
        }
    }
}
