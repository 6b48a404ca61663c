/*
 * Fills in buyer details for chat sessions whose buyer is still unknown. scheduleSync posts a
 * delayed message to a main-looper handler, which collapses queued requests and launches
 * syncUnknownBuyers on the pull-buyer thread. That loop asks the server for buyer info per shop
 * and writes the sessions and accounts to the shared database. It reports progress through
 * pullCountLive: 1 while running, 0 when done and 2 on failure. Failures other than an expired
 * subscription repost the message five seconds later.
 */
package chat.sync

import android.os.Handler
import android.os.Looper
import android.os.Message
import dao.MessageDao
import app.chat.util.MessageSyncManager2
import app.chat.util.SubscriptionHelper
import crash.CrashReporter
import app.desty.chat.core.bean.BuyerInfoResponse
import app.desty.chat.core.bean.ImAccount
import app.desty.chat.core.bean.Session
import app.net.CallUtils
import app.settings.UserSession
import app.thread.ScopeUtils
import app.thread.ThreadPools
import socket.SharedCache
import kotlin.math.min

object MessageSyncer {

    private val handler = SyncHandler()

    private class SyncHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1001) {
                // Coalesces requests: three scheduleSync calls 20 ms apart leave three queued
                // messages, and the first one handled removes the other two, so one sync runs.
                removeMessages(1001)
                ThreadPools.getPullBuyerIdThread().launch {
                    syncUnknownBuyers()
                }
            }
        }
    }

    fun cleanNotifications() {
        ThreadPools.stopPullBuyerIdThread()
    }

    fun scheduleSync() {
        handler.sendEmptyMessageDelayed(1001, 100)
    }

    /**
     * Builds a Session and an ImAccount from each response at the same index, then inserts all
     * sessions before all accounts; the caller runs it inside ScopeUtils.withRoomWrite.
     */
    private fun saveBuyerInfo(messageDao: MessageDao, buyerInfoResponse: List<BuyerInfoResponse>) {
        val sessions: MutableList<Session> = ArrayList()
        val imAccounts: MutableList<ImAccount> = ArrayList()
        for (resp in buyerInfoResponse) {
            sessions.add(Session(resp.imAccount, resp.platform, resp.shopId, resp.groupId))
            imAccounts.add(
                ImAccount(
                    resp.imAccount,
                    resp.userId,
                    resp.account,
                    resp.image,
                    resp.nickname
                )
            )
        }
        messageDao.insertSessions(sessions)
        messageDao.insertImAccounts(imAccounts)
    }

    private suspend fun fetchBuyerGroups(messageDao: MessageDao) {
        val shopWareHouse = messageDao.getUnknownBuyersByShop()
        if (shopWareHouse.isEmpty()) {
            return
        }
        val response = CallUtils.post("/chat/search/push/getBuyerInfoByGroupMap") {
            tag("Message Database Network")
            val objects: MutableList<Pair<String, List<String>>> =
                ArrayList(shopWareHouse.size)
            for (shopWhereHouse in shopWareHouse) {
                //最多500个
                val strings = shopWhereHouse.groupIds.split(",")
                // Caps each shop's comma-separated group ids at 500: with 620 ids only the first
                // 500 are sent, and the rest are left for a later pass of the sync loop.
                val asList = strings.subList(0, min(strings.size, 500))
                objects.add(Pair(shopWhereHouse.shopId, asList))
            }
            json(*objects.toTypedArray())
        }.execute<Map<String?, List<BuyerInfoResponse?>?>?>()
        val buyerInfoResponses: MutableList<BuyerInfoResponse> = ArrayList()
        if (response != null) {
            // Map keys are ignored; a null body, null lists and null entries are skipped, so the
            // save below may get empty lists.
            for ((_, value) in response) {
                val objects = if(value != null) {
                    value.filterNotNull()
                }else {
                    emptyList()
                }
                buyerInfoResponses.addAll(objects)
            }
        }
        ScopeUtils.withRoomWrite {
            saveBuyerInfo(messageDao, buyerInfoResponses)
        }
    }

    private suspend fun syncUnknownBuyers() {
        if (UserSession.userId.isEmpty()) {
            return
        }
        if (UserSession.shopId.isEmpty()) {
            return
        }
        try {
            val messageDao = SharedCache.getSharedDB().messageDao
            MessageSyncManager2.pullCountLive.postValue(1)
            // Repeats while unknown sessions remain and the last pass named some, since each pass
            // covers at most 500 ids per shop; ids the server cannot name end the loop.
            var unknownCount: Int
            do {
                // unknownCount is read before each fetch, so the check compares against the count
                // at the start of that pass: 1200 then 700 repeats, 700 then 700 stops, and 0
                // stops.
                unknownCount = messageDao.getUnknownSessionCount()
                fetchBuyerGroups(messageDao)
            } while (messageDao.getUnknownSessionCount() in 1 until unknownCount)
            MessageSyncManager2.pullCountLive.postValue(0)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.report(e, true)
            MessageSyncManager2.pullCountLive.postValue(2)
            if (SubscriptionHelper.isSubscriptionExpired(e)) {
                return
            }
            // retry in 5 seconds
            handler.sendEmptyMessageDelayed(1001, 5000)
        }
    }
}
