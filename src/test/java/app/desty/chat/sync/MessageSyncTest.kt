/*
 * Exercises the message database and its background pulls from sign-in, against the test server's
 * chat data. The tests cover history and newer messages, the event ticker, handling of each event
 * type, stickers, stores, remote settings, the WorkManager periodic jobs and the daily cleanup,
 * notifications, and a lapsed subscription. Each test first resets process-wide state, partly
 * through reflection, then signs in. Assertions read Room tables with raw SQL and poll through
 * AppDriver.idleUntil for up to 15 s. Tests that add server data remove it at the end, and remote
 * settings are cleared after each test.
 */
package app.desty.chat.sync

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import app.chat.util.MessageSyncManager2
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.SignIn
import app.desty.chat.core.bean.Event
import app.desty.chat.core.bean.SocketLog
import app.desty.chat.core.enum_bean.EventStatus
import app.event.EventStatusResolver
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.database.SocketLogDatabase
import app.desty.chat.home.HomeActivity
import app.filter.AppConfig
import app.settings.UserSession
import chat.sync.MessageSyncer
import chat.sync.PullEventWorker
import chat.sync.PullMessageSync
import com.drake.net.time.Interval
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import socket.ServerClock
import socket.SharedCache
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import stubserver.ChatData

/** The message database and background sync, from the app's start, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessageSyncTest : AppTest() {

    private val chat get() = server.data().chat()
    /**
     * Account 100001 must exist in the server data, or the !! throws.
     */
    private val owner get() = server.data().account("100001")!!
    private val db get() = MessageDatabase.instance()

    /** Each test starts as a new install and process would: no workers or ticker left running, empty database, the once-per-process older pull not yet run. */
    @Before
    fun freshProcess() {
        UserSession.logout()
        MessageSyncManager2.stopSync() // what logout stops; the pull workers start anew
        ServerClock.syncServerTime(System.currentTimeMillis()) // no offset learnt from an earlier socket
        db.clearAllTables()
        // Writes the private flag directly on the PullMessageSync object. Without this reset,
        // every test after the first would skip the older-message pull.
        PullMessageSync::class.java.getDeclaredField("finished").apply { isAccessible = true }.setBoolean(PullMessageSync, false)
        // A lazy property's backing field is named ticker$delegate. The ticker is cancelled only
        // if it is already initialised, so this reset never creates one.
        val ticker = PullEventWorker::class.java.getDeclaredField("ticker\$delegate").apply { isAccessible = true }.get(PullEventWorker) as Lazy<*>
        if (ticker.isInitialized()) (ticker.value as Interval).cancel()
    }

    @After
    fun defaultSettings() {
        server.data().configs().clear()
        // Fetches the now empty config and waits for the page size to read 1000 again, so the next
        // test does not inherit a changed value.
        AppConfig.fetchRemoteConfig()
        AppDriver.idleUntil(5000) { AppConfig.pullMessagePageSize == 1000 }
    }

    /**
     * Runs the query with bind args and returns the first column of the first row, or -1 when
     * there is no row. A count or max query always returns a row.
     */
    private fun long(sql: String, vararg args: Any?): Long =
        db.openHelper.readableDatabase.query(sql, args).use { if (it.moveToFirst()) it.getLong(0) else -1 }

    /**
     * Same as long, but returns the column as text, or null when there is no row.
     */
    private fun string(sql: String, vararg args: Any?): String? =
        db.openHelper.readableDatabase.query(sql, args).use { if (it.moveToFirst()) it.getString(0) else null }

    /**
     * Fails with what as the message if done has not become true within 15 s.
     */
    private fun await(what: String, done: () -> Boolean) = assertTrue(what, AppDriver.idleUntil(15000, done))

    private fun signIn(account: String = "100001") {
        AppDriver.createProviders()
        SignIn.asAccount(server.data(), account)
    }

    /**
     * Every server message of the account: each store's sessions, then each session's messages,
     * flattened into one list.
     */
    private fun serverMessages(account: String) = chat.stores(account).flatMap { s -> chat.sessions(s.shopId) }.flatMap { chat.messages(it.groupId) }

    /**
     * Stores the values on the server, fetches the config, and waits until AppConfig reports each
     * value as the same string. Only the two names in read may be passed; any other name makes
     * getValue throw.
     */
    private fun applySettings(vararg settings: Pair<String, String>) {
        server.data().configs().putAll(settings)
        AppConfig.fetchRemoteConfig()
        val read = mapOf("PULL_MESSAGE_PAGE_SIZE" to { AppConfig.pullMessagePageSize.toString() }, "PULL_EVENT_IDLE" to { AppConfig.pullEventIdle.toString() })
        await("settings") { settings.all { (name, value) -> read.getValue(name)() == value } }
    }

    /** Runs the periodic work the app enqueued under [name] as WorkManager does once its delay has passed. */
    private fun runWork(name: String): WorkInfo {
        // The unique work name must have exactly one WorkInfo. Setting its last enqueue time to 0
        // makes the periodic delay appear elapsed. The processor then starts the work by id and
        // generation on a separate thread, which is joined before the info is returned.
        val wm = WorkManagerImpl.getInstance(AppDriver.app)
        val info = wm.getWorkInfosForUniqueWork(name).get().single()
        thread { // its delay has passed
            wm.workDatabase.workSpecDao().setLastEnqueueTime(info.id.toString(), 0)
            wm.processor.startWork(StartStopToken(WorkGenerationalId(info.id.toString(), info.generation)))
        }.join()
        return info
    }

    /**
     * Adds an event for the owner account on the server. shopId and platform default to empty and
     * 0 for events not tied to a store.
     */
    private fun event(name: String, content: String, shopId: String = "", platform: Int = 0) =
        chat.addEvent(owner.account, name, content, shopId, platform)

    // ---- one test a job ----

    @Test
    fun homeAfterLoginHoldsTheHistoryAndWhatCameLater() {
        signIn()
        AppDriver.launch(Intent(AppDriver.app, HomeActivity::class.java))
        val expected = serverMessages("100001")
        // Waits until the local RootMessage count equals the server's total. After that, one
        // SessionLastMessage row is expected per server session.
        await("history") { long("select count(*) from RootMessage") == expected.size.toLong() }
        assertEquals(chat.stores("100001").sumOf { chat.sessions(it.shopId).size }.toLong(), long("select count(*) from SessionLastMessage"))
        val siti = chat.sessions("100001-shopee").first()
        val later = chat.addBuyerText(siti.groupId, "Still there?")
        // A buyer text added after the history pull only shows up once another pull is scheduled.
        // The session's last message must then carry its msgUid.
        PullMessageSync.schedulePull()
        await("newer message") { string("select msgUid from SessionLastMessage where toImAccount=?", siti.groupId) == later.msgUid }
    }

    @Test
    fun theEventTickerPullsWhatTheServerAddsLater() {
        // Applied before sign-in, at 300 ms, so the 400 ms sleep below gets past it.
        applySettings("PULL_EVENT_IDLE" to "300")
        signIn()
        val first = event("EVN:UpdateSession", "{\"groupId\":\"none\"}")
        PullEventWorker.startTicker()
        await("first pull") { long("select count(*) from Event where msgId=?", first.msgId) == 1L }
        val second = event("EVN:UpdateSession", "{\"groupId\":\"none\"}")
        Thread.sleep(400) // past the idle time, then the next 10 s tick
        await("ticked pull") { long("select count(*) from Event where msgId=?", second.msgId) == 1L }
        // The highest stored unionId must be the second event's.
        assertEquals(second.unionId, long("select max(unionId) from Event"))
    }

    @Test
    fun aPulledReadEventMarksTheMessagesRead() {
        signIn()
        PullMessageSync.schedulePull()
        val siti = chat.sessions("100001-shopee").first()
        val unread = chat.messages(siti.groupId).filter { it.read == 0 }
        await("history") { long("select count(*) from RootMessage where toImAccount=? and read=0", siti.groupId) == unread.size.toLong() }
        // The read event lists every unread message of the session. Once the ticker handles it,
        // none may remain unread, the event's status row must read 2 and the session's unreadCount
        // must be 0.
        val read = event("EVN:ReadMessage", readEvent(siti.groupId, unread.map { it.msgUid }))
        PullEventWorker.startTicker()
        await("read") { long("select count(*) from RootMessage where toImAccount=? and read=0", siti.groupId) == 0L }
        await("completed") { long("select status from EventStatusEntity where msgId=?", read.msgId) == 2L }
        assertEquals(0L, long("select unreadCount from SessionLastMessage where toImAccount=?", siti.groupId))
    }

    @Test
    fun aStoreAddedLaterGetsItsOwnFirstSync() {
        signIn()
        // Brings in the existing stores first, so the ShopInfo count is known before a new store
        // is added.
        MessageSyncManager2.pullPendingMessages()
        MessageSyncManager2.scheduleAllSyncs()
        await("stores") { long("select count(*) from ShopInfo") == chat.stores("100001").size.toLong() }
        val store = chat.addStore(owner, null, "Owner Second Shopee", ChatData.SHOPEE)
        val session = chat.addSession(store.shopId, "Rina")
        val messages = listOf(chat.addBuyerText(session.groupId, "Hello"), chat.addBuyerText(session.groupId, "Anyone?"))
        // The AddShop event carries the new store's id and platform. Handling it must give that
        // store syncStatus 3 and bring in both its messages, leaving ShopRootMessageCache empty.
        event("EVN:AddShop", "{\"shopId\":\"${store.shopId}\"}", store.shopId, store.platform)
        PullEventWorker.startTicker()
        await("store synced") { long("select syncStatus from ShopInfo where shopId=?", store.shopId) == 3L }
        await("its messages") { long("select count(*) from RootMessage where shopId=?", store.shopId) == messages.size.toLong() }
        assertEquals(0L, long("select count(*) from ShopRootMessageCache"))
        // Removed so that later tests see the original store list.
        chat.removeStore(store.shopId)
    }

    @Test
    fun unknownBuyersAndSellerAccountsAreFilledIn() {
        signIn()
        PullMessageSync.schedulePull()
        val sessions = chat.stores("100001").flatMap { chat.sessions(it.shopId) }
        await("buyers") { long("select count(*) from Session") == sessions.size.toLong() }
        // Each server session's buyer must reach ImAccount through Session.imAccountBuyer with the
        // server's nickname.
        for (s in sessions) {
            assertEquals(s.buyer.nickname, string("select C.nickname from Session B join ImAccount C on C.imAccountId=B.imAccountBuyer where B.groupId=?", s.groupId))
        }
        // The signed-in seller's own ImAccount row must carry the account's name.
        await("seller") { string("select nickname from ImAccount where imAccountId=?", owner.imAccount) == owner.name }
    }

    @Test
    fun theStickerCatalogueIsStoredPerPlatform() {
        signIn()
        MessageSyncManager2.scheduleAllSyncs()
        // All four platforms must have sticker rows. Per platform, the group and sticker counts
        // must then match the server's packs.
        await("stickers") { long("select count(distinct platform) from Sticker") == 4L }
        for (p in listOf(ChatData.SHOPEE, ChatData.TOKOPEDIA, ChatData.LAZADA, ChatData.TIKTOK)) {
            val packs = chat.stickerPacks(p)
            assertEquals(packs.size.toLong(), long("select count(*) from StickerGroup where platform=?", p))
            assertEquals(packs.sumOf { it.stickers.size }.toLong(), long("select count(*) from Sticker where platform=?", p))
        }
        assertEquals("2", string("select stickerId from Sticker where platform=1 and url like '%/2.png'"))
    }

    @Test
    fun buyerFriendShopsFollowTheServersStoreList() {
        signIn()
        MessageSyncManager2.scheduleAllSyncs()
        val stores = chat.stores("100001").size.toLong()
        await("stores") { long("select count(*) from ShopInfo") == stores }
        assertEquals("Owner Tokopedia Store", string("select shopName from ShopInfo where shopId='100001-toko'"))
        val store = chat.addStore(owner, null, "Owner Pop-up Store", ChatData.LAZADA)
        // requestSessionPull alone must add the new server store to ShopInfo, and after removal on
        // the server, drop it again.
        MessageSyncManager2.requestSessionPull()
        await("added") { string("select shopName from ShopInfo where shopId=?", store.shopId) == store.shopName }
        chat.removeStore(store.shopId)
        MessageSyncManager2.requestSessionPull()
        await("removed") { long("select count(*) from ShopInfo") == stores }
    }

    @Test
    fun remoteSettingsReplaceTheLocalOnes() {
        signIn()
        applySettings("PULL_MESSAGE_PAGE_SIZE" to "50", "PULL_EVENT_IDLE" to "9000")
        assertEquals(9000L, AppConfig.pullEventIdle)
        // Removing the key on the server and fetching again must not leave 9000 in place.
        server.data().configs().remove("PULL_EVENT_IDLE")
        applySettings("PULL_MESSAGE_PAGE_SIZE" to "60")
        assertEquals(120000L, AppConfig.pullEventIdle) // a setting the server dropped is back at its default
    }

    @Test
    fun thePeriodicPullWorkPullsMessagesAndEvents() {
        signIn()
        val info = runWork("PullMessage")
        // The PullMessage unique work must carry a tag ending in PeriodicPullMessageWork. Its run
        // must pull every server message, and also an event added after the run was started.
        assertTrue(info.tags.toString(), info.tags.any { it.endsWith("PeriodicPullMessageWork") })
        val e = event("EVN:UpdateSession", "{\"groupId\":\"none\"}")
        await("messages") { long("select count(*) from RootMessage") == serverMessages("100001").size.toLong() }
        await("events") { long("select count(*) from Event where msgId=?", e.msgId) == 1L }
    }

    @Test
    fun thePeriodicConfigWorkFetchesTheSettings() {
        signIn()
        // Set on the server without a fetch, so only the PullConfig work can bring 70 into
        // AppConfig.
        server.data().configs()["PULL_MESSAGE_PAGE_SIZE"] = "70"
        runWork("PullConfig")
        await("settings") { AppConfig.pullMessagePageSize == 70 }
    }

    @Test
    fun theDailyWorkDropsOldMessagesEventsAndLogs() {
        // Messages are 36 and 34 days old; events and logs are 8 and 6 days old. The cleanup must
        // drop the older of each pair and keep the newer one, so the message cutoff lies between
        // 34 and 36 days and the event and log cutoffs between 6 and 8 days.
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        val andi = chat.sessions("100001-lazada").first()
        val old = chat.addBuyerText(andi.groupId, "old").apply { createTimestamp = now - 36 * day }
        val kept = chat.addBuyerText(andi.groupId, "kept").apply { createTimestamp = now - 34 * day }
        val oldEvent = event("EVN:UpdateSession", "{\"groupId\":\"none\"}").apply { timestamp = now - 8 * day }
        val keptEvent = event("EVN:UpdateSession", "{\"groupId\":\"none\"}").apply { timestamp = now - 6 * day }
        // Signs in only after the timestamps are set, so the pull stores the items with those
        // ages.
        signIn()
        MessageSyncManager2.pullPendingMessages()
        // Both events and the old message must be stored before the cleanup runs; otherwise their
        // absence afterwards would prove nothing.
        await("pulled") { long("select count(*) from Event where msgId in (?,?)", oldEvent.msgId, keptEvent.msgId) == 2L && long("select count(*) from RootMessage where msgUid=?", old.msgUid) == 1L }
        val logs = SharedCache.get<SocketLogDatabase>().getSocketLogDao()
        listOf(8, 6).forEach { logs.insertSocketLog(SocketLog(timestamp = now - it * day, content = "$it days")) }
        runWork("CleanMessage")
        await("cleaned") { long("select count(*) from RootMessage where msgUid=?", old.msgUid) == 0L }
        assertEquals(1L, long("select count(*) from RootMessage where msgUid=?", kept.msgUid))
        // Search keys follow their message: none are left for the removed message, and one remains
        // for the kept message.
        assertEquals(listOf(0L, 1L), listOf(old, kept).map { long("select count(*) from RootMessageSearchKey where msgUid=?", it.msgUid) })
        await("events") { long("select count(*) from Event where msgId=?", oldEvent.msgId) == 0L }
        assertEquals(1L, long("select count(*) from Event where msgId=?", keptEvent.msgId))
        // Only rows ending in " days" are compared, since other socket logs may also be present.
        await("logs") { logs.getLatestSocketLogs(1000).map { it.content }.filter { it.endsWith(" days") } == listOf("6 days") }
    }

    @Test
    fun aNotificationIsClearedOnceItsMessageIsRead() {
        signIn()
        val manager = AppDriver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val dewi = chat.sessions("100001-toko").first()
        // The server message gets notificationId 4077, the same id the push event content names.
        val message = chat.addBuyerText(dewi.groupId, "Hello?").apply { notificationId = 4077 }
        event("EVN:PushNotification", "{\"notificationId\":4077,\"msgId\":\"${message.msgUid}\",\"sessionId\":\"${dewi.groupId}\"," +
                "\"title\":\"Dewi\",\"content\":\"Hello?\",\"ttl\":0,\"channel\":\"new_message\"}")
        MessageSyncManager2.pullPendingMessages()
        await("notified") { manager.activeNotifications.any { it.id == 4077 } }
        event("EVN:ReadMessage", readEvent(dewi.groupId, listOf(message.msgUid)))
        PullEventWorker.startTicker()
        await("cleared") { manager.activeNotifications.none { it.id == 4077 } }
    }

    // ---- the rules they rest on ----

    @Test
    fun eventsAreHandledByTheirType() {
        signIn()
        MessageSyncManager2.pullPendingMessages()
        MessageSyncManager2.scheduleAllSyncs()
        val siti = chat.sessions("100001-shopee").first()
        // Waits for the session and the three quick reply templates to be stored, so the events
        // below change known data.
        await("synced") { long("select count(*) from Session where groupId=?", siti.groupId) == 1L && long("select count(*) from QuickReplyTemplate") == 3L }
        val group = chat.replyGroups("100001").first()
        val template = chat.addTemplate(group, "bye", "See you!")
        val store = chat.addStore(owner, null, "Owner Outlet", ChatData.TOKOPEDIA)
        // The nickname changes only on the server; the UpdateSession event must carry it into
        // ImAccount.
        siti.buyer.nickname = "Siti R."
        val replies = event("EVN:QuickReplyUpdate", "{}")
        val bind = event("EVN:BindShop", "{\"shopId\":\"${store.shopId}\"}", store.shopId, store.platform)
        val session = event("EVN:UpdateSession", "{\"groupId\":\"${siti.groupId}\"}")
        PullEventWorker.startTicker()
        await("quick replies") { long("select count(*) from QuickReplyTemplate where id=?", template.id) == 1L }
        await("stores") { long("select count(*) from ShopInfo where shopId=?", store.shopId) == 1L }
        await("buyer") { string("select C.nickname from Session B join ImAccount C on C.imAccountId=B.imAccountBuyer where B.groupId=?", siti.groupId) == "Siti R." }
        val status = { e: ChatData.ChatEvent -> long("select status from EventStatusEntity where msgId=?", e.msgId) }
        // Expected statuses in the order replies, bind, session.
        await("statuses") { listOf(replies, bind, session).map(status) == listOf(2L, 1L, 2L) } // a store event waits for its store pull
        val account = event("EVN:UpdateAccount", "{\"account\":\"${owner.account}\"}")
        PullEventWorker.startTicker()
        await("signed out") { UserSession.token.isEmpty() && status(account) == 2L } // the signed-in account itself changed
        // Undoes every server change this test made, including the nickname, so later tests see
        // the original data.
        chat.removeEvent(account.id)
        chat.removeStore(store.shopId)
        chat.replyGroup(group.id)!!.templates.remove(template)
        siti.buyer.nickname = "Siti"
    }

    @Test
    fun aSocketEventIsStoredAsNewAndDispatchedLikeAPulledOne() {
        signIn()
        val manager = AppDriver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val content = "{\"notificationId\":4078,\"msgId\":\"m-4078\",\"sessionId\":\"s\",\"title\":\"Budi\",\"content\":\"Hi\",\"ttl\":0,\"channel\":\"new_message\"}"
        val event = Event(eventName = "EVN:PushNotification", content = content, msgId = "e-4078", createTime = System.currentTimeMillis())
        val status = EventStatusResolver.resolver!!(event) // as the socket's message handler stores an event
        assertEquals(EventStatus.Init, status)
        // Stored with the resolved status and no pull is run afterwards. The notification and
        // status 2 can only come from handling the stored event.
        db.messageDao.insertEvents(listOf(event), true, status)
        await("notified") { manager.activeNotifications.any { it.id == 4078 } }
        await("completed") { long("select status from EventStatusEntity where msgId='e-4078'") == 2L }
    }

    @Test
    fun aConversationTheServerCannotNameEndsTheBuyerPull() {
        signIn()
        // Adds a SessionLastMessage row for the conversation G9_unknown, which has no session on
        // the server.
        db.openHelper.writableDatabase.execSQL(
            "insert into SessionLastMessage(toImAccount, shopId, createTimestamp, platform, role, unreadCount, totalCount, version, success, fromSocket, sort) " +
                "values (?, ?, 0, 0, 0, 0, 0, 0, 0, 0, 0)", arrayOf("G9_unknown", "100001-toko"))
        // Cleared to null first, so the wait cannot pass on a 0 left over from an earlier pull.
        MessageSyncManager2.pullCountLive.value = null
        MessageSyncer.scheduleSync()
        await("pull ended") { MessageSyncManager2.pullCountLive.value == 0 }
    }

    @Test
    fun pagesFollowTheCursorsOlderThenNewer() {
        // Page size 2 makes every pull take many pages: the older history first, then newer
        // messages and events.
        applySettings("PULL_MESSAGE_PAGE_SIZE" to "2")
        signIn()
        PullMessageSync.schedulePull()
        await("older pages") { long("select count(*) from RootMessage") == serverMessages("100001").size.toLong() }
        val dewi = chat.sessions("100001-toko").first()
        // Three messages and three events are added after the history pull. The newer pulls must
        // reach the last unionId of each.
        val newer = (1..3).map { chat.addBuyerText(dewi.groupId, "more $it") }
        val events = (1..3).map { event("EVN:UpdateSession", "{\"groupId\":\"none\"}") }
        MessageSyncManager2.pullPendingMessages()
        await("newer pages") { long("select count(*) from RootMessage") == serverMessages("100001").size.toLong() }
        assertEquals(newer.last().unionId, long("select max(unionId) from RootMessage"))
        await("event pages") { long("select max(unionId) from Event") == events.last().unionId }
        // The local Event count must equal the number of records the server returns for all events
        // from 0, with up to 1000 per page.
        assertEquals(chat.pullEvents(owner.account, 0, 1000)["records"].let { (it as List<*>).size.toLong() }, long("select count(*) from Event"))
    }

    @Test
    fun aLapsedPlanStopsThePullsUntilTheNextStart() {
        // Account 100003 gets its own store, session message and event, none of which may be
        // stored while the plan is lapsed.
        val over = server.data().account("100003")!!
        val store = chat.addStore(over, null, "Over Shop", ChatData.SHOPEE)
        val message = chat.addBuyerText(chat.addSession(store.shopId, "Eka").groupId, "Hi")
        val e = chat.addEvent(over.account, "EVN:UpdateSession", "{\"groupId\":\"none\"}", "", 0)
        val expiry = over.subscription.expireTime
        signIn("100003")
        // Reads a pull object's private handler field by reflection, so its pending messages can
        // be checked.
        val retries = { o: Any -> o.javaClass.getDeclaredField("handler").apply { isAccessible = true }.get(o) as Handler }
        for (lapse in listOf({ over.subscription.expireTime = 1L }, { over.subscription.canAndroid = false })) { // 402, then 403
            // Changed under the server data's lock. Both pull loops then run once on a thread that
            // is joined before the checks.
            synchronized(server.data()) { lapse() }
            thread { runBlocking { PullMessageSync.runPullLoop(); PullEventWorker.runPullLoop() } }.join()
            assertFalse(retries(PullMessageSync).hasMessages(1001) || retries(PullEventWorker).hasMessages(1001)) // any other failure retries in 5 s
            synchronized(server.data()) { over.subscription.expireTime = expiry; over.subscription.canAndroid = true }
            // Idles 6 s, longer than the 5 s retry noted above, after restoring the plan. Nothing
            // may have been stored by then.
            AppDriver.idle(6000)
            assertEquals(0L, long("select count(*) from RootMessage") + long("select count(*) from Event"))
        }
        // Only a new start through pullPendingMessages may bring in the message and the event.
        MessageSyncManager2.pullPendingMessages()
        await("pulled once started again") { long("select count(*) from RootMessage where msgUid=?", message.msgUid) == 1L && long("select count(*) from Event where msgId=?", e.msgId) == 1L }
        chat.removeStore(store.shopId)
    }

    /**
     * Builds the ReadMessage event content, with the session id under groupid, msgId empty, the
     * message ids as a JSON string array, and the current time as the timestamp.
     */
    private fun readEvent(groupId: String, msgIds: List<String>) =
        "{\"eventCode\":0,\"eventName\":\"EVN:ReadMessage\",\"groupid\":\"$groupId\",\"msgId\":\"\"," +
            "\"msgIds\":[${msgIds.joinToString(",") { "\"$it\"" }}],\"timestamp\":${System.currentTimeMillis()}}"
}
