/*
 * Drives the home page end to end against a server freshly seeded before each test, with the
 * message database emptied and the session logged out. openHome signs an account in and navigates
 * to /home/home through ARouter, then launches the started intent. The view helpers find, tap,
 * shown, conversations and tabs read and click only visible views. awaitEquals idles until a
 * reading matches, and settle adds real sleep after every tap. The tests cover platform tabs and
 * unread counts, conversation filters, permission notes, the user popup and the network banner
 * driven through SocketUtil and MessageSyncManager2 LiveData.
 */
package app.desty.chat.home

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.DeviceIdProvider
import app.chat.util.MessageSyncManager2
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.R
import app.desty.chat.SignIn
import app.desty.chat.common.enum_bean.ChannelConnectStatus
import app.desty.chat.common.enum_bean.GlobalDialogEnum
import app.desty.chat.core.service.SocketService
import com.blankj.utilcode.util.AppUtils
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.SocketStatues
import app.desty.chat.message.page.detail.SessionDetailActivity
import app.desty.chat.message.page.iframe_integrate.blibli.BlibliChatPageActivity
import app.desty.chat.message.page.search.SessionSearchActivity
import app.desty.chat.setting.page.bind.ChannelManagementActivity
import app.desty.chat.welcome.WelcomeActivity
import app.session.SessionListAdapter
import app.settings.UserSession
import bean.HomeRouteBean
import com.alibaba.android.arouter.launcher.ARouter
import messagehome.MessageHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import socket.ServerClock
import socket.SharedCache
import stubserver.ChatData
import stubserver.StubData
import stubserver.StubServer
import socket.SocketUtil

/** Home after login, message home with its platform tabs, the conversation lists, notes, popup and banner. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class HomeTest : AppTest() {

    @Before
    fun start() {
        // a fresh server per test: the tests add stores and change them
        val port = java.net.URI(server.url()).port
        // Both ports are reused for the new server because the app keeps the addresses it started
        // with.
        val socketPort = server.socket().port()
        server.stop()
        server = StubServer.start(port, StubData.seeded(), socketPort) // the app keeps the addresses it started with
        // the database outlives the test's app (the sync keeps its DAO): emptied instead
        (SharedCache.cache[MessageDatabase::class.java.simpleName] as? MessageDatabase)?.clearAllTables()
        ServerClock.syncServerTime(System.currentTimeMillis()) // the stand-in's clock is this machine's (other tests move it)
        AppDriver.createProviders()
        UserSession.logout() // its store outlives the test's app
    }

    /** Signs the owner in and opens home the way login does, through the route guard. */
    private fun openHome(account: String = "100001", extras: Intent.() -> Unit = {}): Activity {
        // Sign-in comes before navigation, since the route guard decides on this account's
        // subscription.
        SignIn.asAccount(server.data(), account)
        ARouter.getInstance().build("/home/home").navigation()
        val intent = AppDriver.awaitStarted(10000)!!
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
        // Lets a test add extras to the intent before the activity is created from it.
        intent.extras()
        // The 1 s idle lets the page's first loads run before the test reads it.
        return AppDriver.launch(intent).also { AppDriver.idle(1000) }
    }

    /**
     * On top of the seeded owner (Shopee: Siti 3 unread, Budi 1 unread; Tokopedia: Dewi 1; Lazada: Andi 1; a
     * TikTok and a Blibli store): a second Shopee store with Rina's answered conversation, the newest.
     */
    private fun serverData() {
        val data = server.data()
        synchronized(data) {
            val owner = data.account("100001")!!
            val chat = data.chat()
            chat.addStore(owner, "100001-shopee2", "Owner Second Shopee", ChatData.SHOPEE)
            val rina = chat.addSession("100001-shopee2", "Rina")
            // Rina's only message is the seller's, so her conversation has no unread and is left
            // out by the Unanswered filter.
            chat.addSellerMessage(rina.groupId, "RC:TxtMsg", ChatData.textContent("Your parcel is on its way"))
        }
    }

    private fun Activity.root(): View = window.decorView

    /** Taps the view showing [text]: its nearest ancestor that takes clicks. */
    private fun tap(root: View, text: String) {
        // Walks up from the text view to the first ancestor with a click listener; returns null at
        // the top if none has one.
        fun clickable(v: View?): View? = if (v == null || v.hasOnClickListeners()) v else clickable(v.parent as? View)
        // Takes the first matching text that has a clickable ancestor, so a label inside a row
        // taps the whole row.
        val target = find(root, android.widget.TextView::class.java).filter { it.text.toString() == text }.firstNotNullOfOrNull { clickable(it) }
        (target ?: error("nothing to tap showing \"$text\" in ${AppDriver.texts(root)}")).performClick()
        settle()
    }

    private fun tap(v: View) {
        v.performClick()
        settle()
    }

    private fun settle() {
        AppDriver.idle(1000)
        Thread.sleep(500) // a view drops taps within 500 ms of real time
    }

    /**
     * Collects every view of cls in depth-first order and skips hidden subtrees entirely, so views
     * under a hidden tab are never returned.
     */
    private fun <T : View> find(v: View, cls: Class<T>): List<T> {
        if (v.visibility != View.VISIBLE) return emptyList()
        val own = if (cls.isInstance(v)) listOf(cls.cast(v)!!) else emptyList()
        return own + if (v is ViewGroup) (0 until v.childCount).flatMap { find(v.getChildAt(it), cls) } else emptyList()
    }

    /** The shown conversation list: its rows' buyer names, in order. */
    private fun conversations(root: View): List<String> {
        // single fails unless exactly one visible list uses SessionListAdapter.
        val list = find(root, RecyclerView::class.java).single { it.adapter is SessionListAdapter }
        // Reads the adapter's loaded items rather than the rows laid out, so rows off screen count
        // too; a row without a nickname reads as "?".
        return (list.adapter as SessionListAdapter).snapshot().items.map { it.session?.buyerInfo?.nickname ?: "?" }
    }

    /** The visible text view whose text ends with [end] (a store name after its platform icon). */
    private fun textEndingWith(root: View, end: String): View? =
        find(root, android.widget.TextView::class.java).firstOrNull { it.text.endsWith(end) }

    /** Runs the services the app started (the push client's, and the app's service it reports its client id to). */
    private fun runStartedServices() {
        // Starts each queued service until the queue is empty; a service started by another's
        // start command is picked up on a later pass.
        while (true) {
            val intent = shadowOf(AppDriver.app).nextStartedService ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<android.app.Service>
            // Creates the service and delivers one start command with flags 0 and start id 1.
            org.robolectric.Robolectric.buildService(cls, intent).create().startCommand(0, 1)
        }
    }

    /** The visible view of [id] (a hidden tab holds the same ids). */
    private fun shown(root: View, id: Int): View = find(root, View::class.java).single { it.id == id }

    /** Idles until [actual] gives [expected]; fails with what it gave last. */
    private fun <T> awaitEquals(expected: T, millis: Long, actual: () -> T) {
        // Keeps the last reading, so a failure reports what the view gave rather than a fresh
        // read.
        var last: T? = null
        AppDriver.idleUntil(millis) { last = actual(); last == expected }
        // On a mismatch, prints the row counts of four tables, so the log shows whether the sync
        // stored anything.
        if (last != expected) {
            val db = MessageDatabase.instance().openHelper.readableDatabase
            for (t in listOf("Session", "ImAccount", "SessionLastMessage", "ShopInfo")) db.query("select count(*) from $t").use { it.moveToFirst(); println("DB $t ${it.getInt(0)}") }
        }
        assertEquals(expected, last)
    }

    /**
     * The decor view of the dialog AppDriver reports as shown; throws if no dialog is shown.
     */
    private fun dialogRoot(): View = AppDriver.shownDialog()!!.window!!.decorView

    @Test
    fun homeConnectsTheSocketBindsPushStartsSyncAndShowsTheChatTab() {
        // Runs the queued services before home opens, so the push client's id can reach the
        // server, which the test waits for below.
        runStartedServices()
        val home = openHome() as FragmentActivity
        val chat = home.supportFragmentManager.findFragmentByTag("/message/message")
        assertTrue(chat is MessageHomeFragment && chat.isVisible)
        assertNotNull("the socket was started", SocketUtil.statusLiveData.value)
        // Waits until the server has a push id bound to this device's id.
        assertTrue(AppDriver.idleUntil(10000) { server.data().boundPushId(DeviceIdProvider.getDeviceId()) != null })
        // the sync brings the server's stores: their platforms' tabs show
        assertTrue(AppDriver.idleUntil(10000) { AppDriver.texts(home.root()).containsAll(listOf("Shopee", "Tokopedia", "Lazada", "TikTok")) })
    }

    @Test
    fun aRouteCarriedIntoHomeOpensItsPageThenItsDialog() {
        // The route bean asks home to open session G1's detail page and then show the
        // no-permission dialog.
        openHome { putExtra("HomeRouteBean", HomeRouteBean("/message/sessionDetail", Bundle().apply { putString("SessionId", "G1") },
            GlobalDialogEnum.NoSessionPermission)) }
        val page = AppDriver.awaitStarted()!!
        assertEquals(SessionDetailActivity::class.java.name, page.component?.className)
        assertEquals("G1", page.getStringExtra("SessionId"))
        // The dialog comes after the page opens; 1.5 s lets it appear.
        AppDriver.idle(1500)
        assertTrue(AppDriver.app.getString(R.string.global_dialog_no_session_permission_title) in AppDriver.texts(dialogRoot()))
    }

    /** The platform tabs after the sync: [count of All, name, count, name, ...]; a tab with no unread shows no count. */
    private fun tabs(home: Activity): List<String>? {
        val texts = AppDriver.texts(home.root())
        // One text before Shopee is the All tab's count; the list ends at Blibli and is null until
        // Shopee shows.
        val first = texts.indexOf("Shopee") - 1
        return if (first < 0) null else texts.subList(first, texts.indexOf("Blibli") + 1)
    }

    @Test
    fun messageHomeShowsThePlatformsWithStoresAndTheirUnreadCountsOpensSearchAndTheUserPopup() {
        serverData()
        val home = openHome()
        // Shopee 4 is Siti's 3 plus Budi's 1, and All 6 adds Dewi's and Andi's 1 each. Rina has no
        // unread, and TikTok and Blibli show no count.
        awaitEquals(listOf("6", "Shopee", "4", "Tokopedia", "1", "Lazada", "1", "TikTok", "Blibli"), 10000) { tabs(home) }
        tap(shown(home.root(), R.id.iv_search))
        assertEquals(SessionSearchActivity::class.java.name, AppDriver.awaitStarted()?.component?.className)
        tap(shown(home.root(), R.id.iv_user_avatar))
        assertTrue(home.getString(R.string.global_dialog_logout) in AppDriver.texts(home.root()))
    }

    @Test
    fun aPlatformsConversationsAreNewestFirstFilterByUnreadAndStoreAndOpenOnTap() {
        serverData()
        val home = openHome()
        // Newest first: Rina's conversation, added last, heads the list.
        awaitEquals(listOf("Rina", "Andi", "Dewi", "Budi", "Siti"), 10000) { conversations(home.root()) }
        tap(home.root(), "Shopee")
        // The Shopee tab holds conversations from both Shopee stores.
        awaitEquals(listOf("Rina", "Budi", "Siti"), 5000) { conversations(home.root()) }

        tap(shown(home.root(), R.id.iv_session_filter))
        tap(dialogRoot(), "Unread")
        tap(dialogRoot(), "Confirm")
        // Rina has no unread, so Unread leaves only Budi and Siti.
        awaitEquals(listOf("Budi", "Siti"), 5000) { conversations(home.root()) }
        tap(shown(home.root(), R.id.iv_session_filter))
        tap(dialogRoot(), "All")
        tap(dialogRoot(), "Owner Shopee Store") // only the second store stays chosen
        tap(dialogRoot(), "Confirm")
        awaitEquals(listOf("Rina"), 5000) { conversations(home.root()) }

        tap(home.root(), "Rina")
        val page = AppDriver.awaitStarted()!!
        assertEquals(SessionDetailActivity::class.java.name, page.component?.className)
        // The detail page gets the group id of Rina's conversation, the only one in the second
        // Shopee store.
        assertEquals(server.data().chat().sessions("100001-shopee2").single().groupId, page.getStringExtra("SessionId"))
    }

    @Test
    fun theBlibliTabListsItsStoresAndOpensTheStoresWebChat() {
        serverData()
        val home = openHome()
        assertTrue(AppDriver.idleUntil(10000) { "Blibli" in AppDriver.texts(home.root()) })
        tap(home.root(), "Blibli")
        var store: View? = null
        // The store's text follows its platform icon, so it is matched by its ending.
        assertTrue(AppDriver.idleUntil(5000) { store = textEndingWith(home.root(), " Owner Blibli Store"); store != null })
        // Taps the row that holds the text, which takes the click.
        tap(store!!.parent as View)
        val page = AppDriver.awaitStarted()!!
        assertEquals(BlibliChatPageActivity::class.java.name, page.component?.className)
        assertEquals("100001-blibli", page.getStringExtra("ShopId"))
    }

    @Test
    fun theNotificationNoteAsksForThePermissionThenTheBatteryNoteForTheExemption() {
        val notifications = AppDriver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // With notifications off, the notification note is the first to show.
        shadowOf(notifications).setNotificationsEnabled(false)
        val home = openHome()
        val title = home.getString(R.string.home_permission_note_notification_title)
        assertTrue(title in AppDriver.texts(home.root()))
        tap(home.root(), home.getString(R.string.home_permission_note_notification_operate))
        // Tapping the note's action requests POST_NOTIFICATIONS and nothing else.
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(home).lastRequestedPermission?.requestedPermissions?.toList())
        tap(home.findViewById(R.id.cl_permission_note)) // acknowledged: the battery note follows
        assertFalse(title in AppDriver.texts(home.root()))
        tap(home.root(), home.getString(R.string.home_permission_note_battery_operate))
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, AppDriver.awaitStarted()?.action)
        tap(home.findViewById(R.id.cl_permission_note))
        // Once both notes are acknowledged, the note view is no longer shown.
        assertFalse(home.findViewById<View>(R.id.cl_permission_note).isShown)
    }

    @Test
    fun theUserPopupShowsThePlanAndLogsOut() {
        val home = openHome()
        tap(home.findViewById(R.id.iv_user_avatar))
        val popup = AppDriver.texts(home.root())
        // The popup shows the plan name, the expiry formatted as dd MMM yyyy in the default
        // locale, and the version string.
        assertTrue(popup.containsAll(listOf("Advance", "Valid until " + java.text.SimpleDateFormat("dd MMM yyyy").format(
            server.data().account("100001")!!.subscription.expireTime), home.getString(R.string.version, AppUtils.getAppVersionName()))))
        tap(home.root(), home.getString(R.string.global_dialog_logout))
        tap(dialogRoot(), home.getString(R.string.global_dialog_logout)) // the confirmation
        assertEquals(WelcomeActivity::class.java.name, AppDriver.awaitStarted(10000)?.component?.className)
        // Logging out leaves the token empty.
        assertEquals("", UserSession.token)
    }

    @Test
    fun theBannerShowsConnectingAndASyncAfter2s() {
        val home = openHome()
        fun banner() = AppDriver.texts(home.findViewById(R.id.nsv_net_status))
        // The status is set directly; the no-socket text only shows after a delay, hence the 3.5 s
        // idle.
        SocketUtil.statusLiveData.value = SocketStatues.Inactive
        AppDriver.idle(3500)
        assertEquals(listOf(home.getString(R.string.network_status_no_socket)), banner())
        SocketUtil.statusLiveData.value = SocketStatues.Active // the app pulls on it: its pull ends first
        // Waits for the app's own pull after Active to finish, so it does not overwrite the counts
        // set below.
        AppDriver.idleUntil(10000) { MessageSyncManager2.syncCountLive.value == 0 && MessageSyncManager2.pullCountLive.value == 0 }
        AppDriver.idle(1000)
        assertEquals(emptyList<String>(), banner())
        // A sync count of 1 shows loading only after 2 s: nothing at 1.5 s, and the text at 2.5 s.
        MessageSyncManager2.syncCountLive.value = 1
        AppDriver.idle(1500)
        assertEquals("a sync shorter than 2 s shows nothing", emptyList<String>(), banner())
        AppDriver.idle(1000)
        assertEquals(listOf(home.getString(R.string.network_status_loading)), banner())
        MessageSyncManager2.syncCountLive.value = 0
        AppDriver.idle(500)
        assertEquals(emptyList<String>(), banner())
    }

    @Test
    fun anExpiredStoresConversationShowsTheBannerWhoseTapOpensTheExpiredChannels() {
        // An expire of 0 makes the Lazada store expired when it syncs.
        synchronized(server.data()) { server.data().chat().store("100001-lazada").expire = 0 }
        // Lets home bind SocketService, so the socket can turn Active.
        AppDriver.serveBinding(SocketService::class.java)
        val home = openHome()
        assertTrue("socket", AppDriver.idleUntil(20000) { SocketUtil.status == SocketStatues.Active })
        awaitEquals(true, 10000) { "Andi" in conversations(home.root()) }
        tap(home.root(), "Andi") // Andi writes to the Lazada store, synced expired
        val chat = AppDriver.launch(AppDriver.awaitStarted()!!)
        val expired = home.getString(R.string.network_status_store_expired)
        awaitEquals(expired, 5000) { AppDriver.texts(chat.findViewById(R.id.nsv_net_status)).firstOrNull() }
        tap(chat.window.decorView, expired)
        val page = AppDriver.awaitStarted()!!
        assertEquals(ChannelManagementActivity::class.java.name, page.component?.className)
        // The channel page opens on its expired channels.
        assertEquals(ChannelConnectStatus.Expired, page.getSerializableExtra("PageType"))
    }

    // ---------------------------------------------------------------- rules

    @Test
    fun unansweredKeepsConversationsWhoseLastWordIsTheBuyersAndResetChoosesEverythingAgain() {
        serverData()
        val home = openHome()
        // Five conversations: the seeded four plus Rina's.
        awaitEquals(5, 10000) { conversations(home.root()).size }
        tap(home.root(), "Shopee")
        tap(shown(home.root(), R.id.iv_session_filter))
        tap(dialogRoot(), "Unanswered")
        // Unchooses the second Shopee store. Rina would be dropped by Unanswered anyway, since her
        // last message is the seller's.
        tap(dialogRoot(), "Owner Second Shopee")
        tap(dialogRoot(), "Confirm")
        awaitEquals(listOf("Siti"), 5000) { conversations(home.root()) } // Budi's last message is the seller's
        tap(shown(home.root(), R.id.iv_session_filter))
        tap(dialogRoot(), "Reset")
        tap(dialogRoot(), "Confirm")
        // Reset chooses every store and All again, so all three Shopee conversations return.
        awaitEquals(listOf("Rina", "Budi", "Siti"), 5000) { conversations(home.root()) }
    }

    @Test
    fun unreadCountsFollowTheConversationsAsTheyAreRead() {
        serverData()
        val home = openHome()
        awaitEquals(listOf("6", "Shopee", "4", "Tokopedia", "1", "Lazada", "1", "TikTok", "Blibli"), 10000) { tabs(home) }
        val siti = server.data().chat().sessions("100001-shopee").first { it.buyer.nickname == "Siti" }.groupId
        // Marking Siti read removes her 3: Shopee goes from 4 to 1 and All from 6 to 3.
        MessageDatabase.instance().messageDao.markRead(siti, System.currentTimeMillis())
        awaitEquals(listOf("3", "Shopee", "1", "Tokopedia", "1", "Lazada", "1", "TikTok", "Blibli"), 5000) { tabs(home) }
        // Then Budi's 1, the other session in the first store: Shopee shows no count and All drops
        // to 2.
        MessageDatabase.instance().messageDao.markRead(server.data().chat().sessions("100001-shopee").first { it.groupId != siti }.groupId, System.currentTimeMillis())
        awaitEquals(listOf("2", "Shopee", "Tokopedia", "1", "Lazada", "1", "TikTok", "Blibli"), 5000) { tabs(home) }
    }

    @Test
    fun theBannerShowsNoNetworkFirstAndAFailedLoadOnlyWhenNothingIsLoading() {
        val home = openHome()
        fun banner() = AppDriver.texts(home.findViewById(R.id.nsv_net_status))
        SocketUtil.statusLiveData.value = SocketStatues.Active // the app pulls on it: its pull ends first
        AppDriver.idleUntil(10000) { MessageSyncManager2.syncCountLive.value == 0 && MessageSyncManager2.pullCountLive.value == 0 }
        AppDriver.idle(1000)
        // A sync count of 2 with a pull count of 0 reads as a failed load, since nothing is
        // loading.
        MessageSyncManager2.syncCountLive.value = 2
        MessageSyncManager2.pullCountLive.value = 0
        AppDriver.idle(500)
        assertEquals(listOf(home.getString(R.string.network_status_load_failed)), banner())
        // Once a pull runs, loading replaces the failure text after the 2 s delay.
        MessageSyncManager2.pullCountLive.value = 1
        AppDriver.idle(2500)
        assertEquals(listOf(home.getString(R.string.network_status_loading)), banner())
        val connectivity = AppDriver.app.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // No active network, the connectivity broadcast and an Inactive socket together show the
        // no-network text instead of the no-socket text.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        AppDriver.app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        SocketUtil.statusLiveData.value = SocketStatues.Inactive
        AppDriver.idle(3500)
        assertEquals(listOf(home.getString(R.string.network_status_no_network)), banner())
    }

    @Test
    fun aFreePlanShowsItsDaysLeftAndThePopupOpensTheStoreChannels() {
        val free = server.data().newAccount("+6285555555555", "free@shop.test", "free123", "Free Shop")
        synchronized(server.data()) {
            free.tourGuide = 3
            // Expiry is 6 days and 1 hour ahead, and the popup must show 7 days left, so the
            // partial day counts as a full one.
            free.subscription.plan(stubserver.Account.Level.Free, true, 1, 1, System.currentTimeMillis() + 6 * 86_400_000L + 3_600_000L)
        }
        val home = openHome(free.account)
        tap(shown(home.root(), R.id.iv_user_avatar))
        val texts = AppDriver.texts(home.root())
        // Putting the texts in the message shows what did appear when the expected text is
        // missing.
        assertTrue("$texts", home.getString(R.string.subscription_expire_free, 7) in texts)
        tap(home.root(), home.getString(R.string.channel_management_page_title))
        assertEquals(ChannelManagementActivity::class.java.name, AppDriver.awaitStarted()?.component?.className)
    }
}
