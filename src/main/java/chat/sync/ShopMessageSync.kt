/*
 * Pulls a shop's chat history page by page from the server into a shop cache table, then merges
 * that cache into local messages. startSync launches one coroutine per shop on the pull-by-shop
 * dispatcher, both for shops already marked SingleSyncing and for Init or Failure shops after it
 * marks them SingleSyncing. Each syncShop calls pullPage in a loop until no page remains, migrates
 * the cache against the local union id range, refreshes session last messages, then schedules the
 * general pull. syncingShopIds holds shops with a sync in flight and is cleared when syncShop
 * ends, whether it succeeds or fails.
 */
package chat.sync

import app.desty.chat.core.bean.PullMessageResponse
import app.desty.chat.core.bean.ShopInfo
import app.desty.chat.core.bean.ShopRootMessageCache
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.enum_bean.ShopSyncStatus
import app.desty.sdk.logcat.Logger2
import com.drake.net.Net
import com.drake.net.scope.AndroidScope
import app.filter.AppConfig
import crash.CrashReporter
import dao.MessageDao
import dao.ShopDao
import socket.SharedCache as DatabaseCache
import app.settings.UserSession
import app.thread.ThreadPools
import app.thread.ScopeUtils.launchAndroid
import app.thread.ScopeUtils.withRoomWrite
import java.util.concurrent.ConcurrentHashMap

internal object ShopMessageSync {

    /**
     * A concurrent set, because ids are added inside launchAndroid and removed from coroutines on
     * the pull thread.
     */
    private val syncingShopIds: MutableSet<String> = ConcurrentHashMap.newKeySet<String>()

    suspend fun syncShop(shopInfo: ShopInfo) {
        Logger2.w("Thread: PullMessageByShopThread.run()")

        val shopDao = DatabaseCache.get<MessageDatabase>().shopDao
        val messageDao = DatabaseCache.get<MessageDatabase>().messageDao
        try {
            // Keep pulling pages until the server reports there is nothing more
            while (true) {
                // pullPage also returns false when the session or shop id is empty, so the loop
                // ends without an error and migration still runs.
                if (!pullPage(shopInfo, shopDao)) {
                    break
                }
            }
            // The bounds are read after every page is stored, so the migration uses the local
            // range as it stands at that point.
            val minLocalUnionId: Long = messageDao.getMinLocalUnionId()
            val maxLocalUnionId: Long = messageDao.getMaxLocalUnionId()
            // The ids returned by migrateShopCache select which sessions get their last message
            // refreshed, all within the same withRoomWrite block.
            withRoomWrite {
                val changedMessageIds: List<String> =
                    shopDao.migrateShopCache(
                        shopInfo.shopId,
                        minLocalUnionId,
                        maxLocalUnionId
                    )
                messageDao.refreshSessionLastMessages(*changedMessageIds.toTypedArray())
            }

            PullMessageSync.schedulePull()
        } catch (e: Exception) {
            // Any failure marks the shop Failure, which the Init/Failure query in startSync picks
            // up again on its next call.
            withRoomWrite { shopDao.updateShopSyncStatus(shopInfo.shopId, ShopSyncStatus.Failure.apiType) }
            CrashReporter.report(e, true)
        } finally {
            syncingShopIds.remove(shopInfo.shopId)
        }
    }

    private suspend fun pullPage(
        shopInfo: ShopInfo,
        shopDao: ShopDao
    ): Boolean {
        if (UserSession.imAccount.isEmpty()) {
            return false
        }
        if (UserSession.sessionId.isEmpty()) {
            return false
        }
        val shopId: String = shopInfo.shopId
        if (shopId.isEmpty()) {
            return false
        }
        // The cursor is re-read from the cache on each call, so rows inserted by one page move the
        // starting point of the next request.
        val unionId = shopDao.getMinUnionId(shopId)
        val response = Net.get("/chat/search/pull/pullMessage") {
            tag("PullMessageByShopThread")
            param("shopId", shopId)
            param("mainAccount", UserSession.userInfo?.mainAccount)
            param("imAccount", UserSession.imAccount)
            param("size", AppConfig.pullMessagePageSize)
            param("unionId", unionId)
            param("backward", false)
        }.execute<PullMessageResponse>()
        withRoomWrite {
            val caches: MutableList<ShopRootMessageCache> = mutableListOf()
            // Null records and non-chat types are dropped. For example, a page of three records
            // with one null yields at most two caches, each holding a copy with fromSocket set to
            // false.
            response.records.forEach { message ->
                val cache = if (message != null && MessageType.isChatMessage(message.thirdPartyMessageType))
                    ShopRootMessageCache(MessageDao.copyMessage(message).apply { fromSocket = false })
                else
                    null
                cache?.let { caches.add(it) }
            }
            shopDao.insertShopMessageCaches(caches)
        }
        // haveNext drives the loop in syncShop, which stops when it is false.
        return response.haveNext
    }

    fun startSync() {
        launchAndroid {
            val shopDao: ShopDao = DatabaseCache.get<MessageDatabase>().shopDao
            val sync: List<ShopInfo> = shopDao.getShopsBySyncStatusNow(ShopSyncStatus.SingleSyncing.apiType)
            sync.forEach {
                // add returns false when the shop is already in flight, so no second coroutine
                // starts for it.
                if (syncingShopIds.add(it.shopId)) {
                    AndroidScope(dispatcher = ThreadPools.getPullMessageByShopThread()).launch {
                        syncShop(it)
                    }
                }
            }
            val init: List<ShopInfo> = shopDao.getShopsBySyncStatusNow(
                ShopSyncStatus.Init.apiType,
                ShopSyncStatus.Failure.apiType
            )
            init.forEach {
                syncingShopIds.add(it.shopId)
                // Marking the shop SingleSyncing before launch means a later startSync finds it in
                // the first query, where the set check applies.
                shopDao.updateShopSyncStatus(it.shopId, ShopSyncStatus.SingleSyncing.apiType)
                AndroidScope(dispatcher = ThreadPools.getPullMessageByShopThread()).launch {
                    syncShop(it)
                }
            }
        }
    }
}
