/*
 * Tracks each shop's sync status, shop-related events and how far they have been processed, and a
 * per-shop message cache. An event with no EventStatusEntity row counts as status 0 through a left
 * join and ifnull. migrateShopCache finishes a shop's sync in one transaction. It marks the shop
 * Completed, collects the recipient accounts in a unionId range, copies cached messages into
 * RootMessage, and then empties that shop's cache.
 */
package dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.desty.chat.core.bean.Event
import app.desty.chat.core.bean.EventStatusEntity
import app.desty.chat.core.bean.EventWithStatus
import app.desty.chat.core.bean.ShopInfo
import app.desty.chat.core.bean.ShopRootMessageCache
import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.enum_bean.ShopSyncStatus

@Dao
abstract class ShopDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertEventStatuses(vararg eventStatusEntity: EventStatusEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertShopMessageCaches(messageCaches: List<ShopRootMessageCache>)


    /**
     * Returns LiveData that Room refreshes when ShopInfo changes. getShopsBySyncStatusNow runs the
     * same query once and returns the list directly.
     */
    @Query("select * from ShopInfo where syncStatus in (:syncStatus)")
    abstract fun getShopsBySyncStatus(vararg syncStatus: Int): LiveData<List<ShopInfo>>

    @Query("select * from ShopInfo where syncStatus in (:syncStatus)")
    abstract fun getShopsBySyncStatusNow(vararg syncStatus: Int): List<ShopInfo>

    /**
     * Active shops are those in Init, SingleSyncing or Failure. Completed shops and shops in any
     * other status are left out.
     */
    fun getActiveShops(): LiveData<List<ShopInfo>> {
        return getShopsBySyncStatus(
            ShopSyncStatus.Init.apiType,
            ShopSyncStatus.SingleSyncing.apiType,
            ShopSyncStatus.Failure.apiType
        )
    }

    /**
     * Limits the results to the five shop lifecycle event names, in the given processing status.
     */
    open fun getShopEventsByStatus(status: Int): LiveData<List<EventWithStatus>> {
        return getEventsByTypesAndStatus(
            listOf(
                MessageType.EventAddShop.apiType,
                MessageType.EventDeleteShop.apiType,
                MessageType.EventBindShop.apiType,
                MessageType.EventUnbindShop.apiType,
                MessageType.EventStoreExpired.apiType
            ), status
        )
    }

    /**
     * The left join keeps events that have no status row, and ifnull counts them as 0. A query for
     * status 0 therefore includes events never recorded in EventStatusEntity.
     */
    @Query("select A.* from Event A left join EventStatusEntity B on A.msgId=B.msgId where ifnull(B.status,0)=:status")
    abstract fun getEventsByStatus(status: Int): LiveData<List<EventWithStatus>>

    @Query("select A.* from Event A left join EventStatusEntity B on A.msgId=B.msgId where A.eventName in (:types) and ifnull(B.status,0)=:status")
    abstract fun getEventsByTypesAndStatus(
        types: List<String>,
        status: Int
    ): LiveData<List<EventWithStatus>>

    /**
     * Only changes existing rows. An event with no EventStatusEntity row is left as it is, because
     * insertEventStatuses is what creates those rows.
     */
    @Query("update EventStatusEntity set status=:to where msgId=:msgId")
    abstract fun updateEventStatus(msgId: String, to: Int)


    @Query("update ShopInfo set syncStatus=:syncStatus where shopId=:shopId")
    abstract fun updateShopSyncStatus(shopId: String, syncStatus: Int)

    @Query("select min(unionId) from ShopRootMessageCache where shopId=:shopId")
    abstract fun getMinUnionId(shopId: String): Long

    @Query("select * from ShopInfo where shopId=:shopId")
    abstract fun getShopInfo(shopId: String): ShopInfo?

    @Query("update ImAccount set needUpdate=1 where imAccountId=:imAccountId")
    abstract fun markImAccountNeedUpdate(imAccountId: String)

    /**
     * Flags every Session with this groupId for update.
     */
    @Query("update Session set needUpdate=1 where groupId=:groupId")
    abstract fun markSessionNeedUpdate(groupId: String)


    /**
     * Both bounds are strict. For example, begin 100 and end 200 cover unionIds 101 to 199.
     */
    @Query("select distinct(toImAccount) from ShopRootMessageCache where shopId=:shopId and unionId < :mainEndCode and unionId > :mainBeginCode")
    abstract fun getDistinctAccounts(
        shopId: String,
        mainBeginCode: Long,
        mainEndCode: Long
    ): List<String>

    /**
     * Copies every column by position, so ShopRootMessageCache must match RootMessage in column
     * count and order. Unlike getDistinctAccounts, this query has no lower bound, so ids at or
     * below mainBeginCode are copied too.
     */
    @Query("insert or replace into RootMessage select * from ShopRootMessageCache where shopId=:shopId and unionId < :mainEndCode")
    protected abstract fun copyShopMessagesToRoot(shopId: String, mainEndCode: Long)

    @Query("update RootMessage set read=1 where msgUid in (:messageIds)")
    @Transaction
    abstract fun markMessagesRead(messageIds:List<String>)

    /**
     * When ShopInfo has no row for the shop, its cache is deleted and an empty list is returned
     * without any status change. Otherwise it returns the accounts collected before the cache is
     * removed.
     */
    @Transaction
    open fun migrateShopCache(shopId: String, mainBeginCode: Long, mainEndCode: Long): List<String> {
        val shopInfo = getShopInfo(shopId)
        if (shopInfo == null) {
            deleteShopRootMessages(shopId)
            return mutableSetOf<String>().toList()
        }
        // An end code of 0 means no upper bound. Long.MAX_VALUE lets the strict comparison admit
        // every smaller id.
        val endCode = run {
            if (mainEndCode == 0L) Long.MAX_VALUE else mainEndCode
        }
        updateShopSyncStatus(shopId, ShopSyncStatus.Completed.apiType)
        val mutableSetOf = mutableSetOf<String>()
        // The accounts are read before the delete below, which removes the rows they come from.
        mutableSetOf.addAll(getDistinctAccounts(shopId, mainBeginCode, endCode))
        copyShopMessagesToRoot(shopId, endCode)
        // Removes the shop's whole cache, including rows at or above endCode that were not copied.
        deleteShopRootMessages(shopId)
        return mutableSetOf.toList()
    }

    @Query("delete from ShopRootMessageCache where shopId=:shopId")
    protected abstract fun deleteShopRootMessages(shopId: String)

    /**
     * Updates all the given events in one transaction. An empty vararg does nothing.
     */
    @Transaction
    open fun updateEventStatuses(status: Int, vararg event: Event) {
        for (e in event) {
            updateEventStatus(e.msgId, status)
        }
    }
}
