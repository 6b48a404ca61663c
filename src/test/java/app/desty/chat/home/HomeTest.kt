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
import app.desty.chat.common.widget.NetworkStatusView
import app.desty.chat.core.bean.ImAccount
import app.desty.chat.core.bean.RootMessage
import app.desty.chat.core.bean.Session
import app.desty.chat.core.bean.ShopInfo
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
import socket.SharedCache
import socket.SocketUtil

/** Jobs 16-20, 22-24: home after login, message home with its platform tabs, the conversation lists, notes, popup and banner. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class HomeTest : AppTest() {

    @Before
    fun start() {
        (SharedCache.cache.remove(MessageDatabase::class.java.simpleName) as? MessageDatabase)?.close()
        AppDriver.createProviders()
        UserSession.logout() // its store outlives the test's app
    }

    /** Signs the owner in and opens home the way login does, through the route guard. */
    private fun openHome(account: String = "100001", extras: Intent.() -> Unit = {}): Activity {
        SignIn.asAccount(server.data(), account)
        ARouter.getInstance().build("/home/home").navigation()
        val intent = AppDriver.awaitStarted(10000)!!
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
        intent.extras()
        return AppDriver.launch(intent).also { AppDriver.idle(1000) }
    }

    private fun message(session: String, shop: String, platform: Int, fromBuyer: Boolean, at: Long, text: String) = RootMessage(
        msgUid = "m$at", content = """{"content":"$text"}""", thirdPartyMessageType = "RC:TxtMsg", chatType = 1,
        fromImAccount = if (fromBuyer) "buyer-$session" else "SellerIm:$shop", toImAccount = session, imType = 1,
        sensitiveType = 0, source = "", createTimestamp = at, needReceipt = 0, success = 1, platform = platform,
        shopId = shop, updateTimestamp = at)

    private val now = System.currentTimeMillis()

    /**
     * Two Shopee stores and a Lazada one with conversations, and a Blibli store: g2 (Shopee Two) two unread and
     * newest, g1 (Shopee One) read and answered, g3 (Lazada) one unread and oldest.
     */
    private fun storesInTheDatabase() {
        val dao = MessageDatabase.instance().eventDao
        dao.refreshShops(listOf(ShopInfo("s1", "Shopee One", 1, status = 1), ShopInfo("s2", "Shopee Two", 1, status = 1),
            ShopInfo("l1", "Lazada One", 4, status = 1), ShopInfo("b1", "Blibli One", 8, status = 1)), false)
        val sessions = listOf(Triple("g1", "s1", 1), Triple("g2", "s2", 1), Triple("g3", "l1", 4))
        dao.insertSessions(sessions.map { (g, s, p) -> Session("buyer-$g", p, s, g) })
        dao.insertImAccounts(sessions.map { (g, _, _) -> ImAccount("buyer-$g", nickname = "Buyer $g") })
        dao.insertOriginalMessages(listOf(
            message("g1", "s1", 1, true, now - 60_000, "hello").apply { read = 1 }, message("g1", "s1", 1, false, now - 50_000, "hi, how can I help"),
            message("g2", "s2", 1, true, now - 40_000, "is it in stock"), message("g2", "s2", 1, true, now - 30_000, "size M"),
            message("g3", "l1", 4, true, now - 55_000, "where is my parcel")), false)
    }

    private fun Activity.root(): View = window.decorView

    /** Taps the view showing [text]: its nearest ancestor that takes clicks. */
    private fun tap(root: View, text: String) {
        fun clickable(v: View?): View? = if (v == null || v.hasOnClickListeners()) v else clickable(v.parent as? View)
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

    private fun <T : View> find(v: View, cls: Class<T>): List<T> {
        if (v.visibility != View.VISIBLE) return emptyList()
        val own = if (cls.isInstance(v)) listOf(cls.cast(v)!!) else emptyList()
        return own + if (v is ViewGroup) (0 until v.childCount).flatMap { find(v.getChildAt(it), cls) } else emptyList()
    }

    /** The shown conversation list: its rows' buyer names, in order. */
    private fun conversations(root: View): List<String> {
        val list = find(root, RecyclerView::class.java).single { it.adapter is SessionListAdapter }
        return (list.adapter as SessionListAdapter).snapshot().items.map { it.session?.buyerInfo?.nickname ?: "?" }
    }

    /** The visible text view whose text ends with [end] (a store name after its platform icon). */
    private fun textEndingWith(root: View, end: String): View? =
        find(root, android.widget.TextView::class.java).firstOrNull { it.text.endsWith(end) }

    /** Runs the services the app started (the push client's, and the app's service it reports its client id to). */
    private fun runStartedServices() {
        while (true) {
            val intent = shadowOf(AppDriver.app).nextStartedService ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<android.app.Service>
            org.robolectric.Robolectric.buildService(cls, intent).create().startCommand(0, 1)
        }
    }

    /** The visible view of [id] (a hidden tab holds the same ids). */
    private fun shown(root: View, id: Int): View = find(root, View::class.java).single { it.id == id }

    private fun dialogRoot(): View = AppDriver.shownDialog()!!.window!!.decorView

    @Test
    fun homeConnectsTheSocketBindsPushAndShowsTheChatTab() {
        runStartedServices()
        val home = openHome() as FragmentActivity
        val chat = home.supportFragmentManager.findFragmentByTag("/message/message")
        assertTrue(chat is MessageHomeFragment && chat.isVisible)
        assertNotNull("the socket was started", SocketUtil.statusLiveData.value)
        assertTrue(AppDriver.idleUntil(10000) { server.data().boundPushId(DeviceIdProvider.getDeviceId()) != null })
    }

    @Test
    fun aRouteCarriedIntoHomeOpensItsPageThenItsDialog() {
        openHome { putExtra("HomeRouteBean", HomeRouteBean("/message/sessionDetail", Bundle().apply { putString("SessionId", "g1") },
            GlobalDialogEnum.NoSessionPermission)) }
        val page = AppDriver.awaitStarted()!!
        assertEquals(SessionDetailActivity::class.java.name, page.component?.className)
        assertEquals("g1", page.getStringExtra("SessionId"))
        AppDriver.idle(1500)
        assertTrue(AppDriver.app.getString(R.string.global_dialog_no_session_permission_title) in AppDriver.texts(dialogRoot()))
    }

    @Test
    fun messageHomeShowsThePlatformsWithStoresAndTheirUnreadCountsOpensSearchAndTheUserPopup() {
        storesInTheDatabase()
        val home = openHome()
        val texts = AppDriver.texts(home.root())
        assertTrue(texts.containsAll(listOf("Shopee", "Lazada", "Blibli")))
        assertFalse("no Tokopedia store", "Tokopedia" in texts)
        // All 3, Shopee 2, Lazada 1, Blibli none
        assertEquals(listOf("3", "Shopee", "2", "Lazada", "1", "Blibli"), texts.subList(texts.indexOf("Shopee") - 1, texts.indexOf("Blibli") + 1))
        tap(home.findViewById(R.id.iv_search))
        assertEquals(SessionSearchActivity::class.java.name, AppDriver.awaitStarted()?.component?.className)
        tap(home.findViewById(R.id.iv_user_avatar))
        assertTrue("Owner Shop" in AppDriver.texts(home.root()).drop(1) || AppDriver.shownDialog() != null)
    }

    @Test
    fun aPlatformsConversationsAreNewestFirstFilterByUnreadAndStoreAndOpenOnTap() {
        storesInTheDatabase()
        val home = openHome()
        assertTrue(AppDriver.idleUntil(5000) { conversations(home.root()) == listOf("Buyer g2", "Buyer g1", "Buyer g3") })
        tap(home.root(), "Shopee")
        assertTrue(AppDriver.idleUntil(5000) { conversations(home.root()) == listOf("Buyer g2", "Buyer g1") })

        tap(shown(home.root(), R.id.iv_session_filter))
        tap(dialogRoot(), "Unread")
        tap(dialogRoot(), "Confirm")
        assertTrue(AppDriver.idleUntil(5000) { conversations(home.root()) == listOf("Buyer g2") })
        tap(shown(home.root(), R.id.iv_session_filter))
        tap(dialogRoot(), "All")
        tap(dialogRoot(), "Shopee Two") // only Shopee One stays chosen
        tap(dialogRoot(), "Confirm")
        assertTrue(AppDriver.idleUntil(5000) { conversations(home.root()) == listOf("Buyer g1") })

        tap(home.root(), "Buyer g1")
        val page = AppDriver.awaitStarted()!!
        assertEquals(SessionDetailActivity::class.java.name, page.component?.className)
        assertEquals("g1", page.getStringExtra("SessionId"))
    }

    @Test
    fun theBlibliTabListsItsStoresAndOpensTheStoresWebChat() {
        storesInTheDatabase()
        val home = openHome()
        tap(home.root(), "Blibli")
        var store: View? = null
        assertTrue(AppDriver.idleUntil(5000) { store = textEndingWith(home.root(), " Blibli One"); store != null })
        tap(store!!.parent as View)
        val page = AppDriver.awaitStarted()!!
        assertEquals(BlibliChatPageActivity::class.java.name, page.component?.className)
        assertEquals("b1", page.getStringExtra("ShopId"))
    }

    @Test
    fun theNotificationNoteAsksForThePermissionThenTheBatteryNoteForTheExemption() {
        val notifications = AppDriver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(notifications).setNotificationsEnabled(false)
        val home = openHome()
        val title = home.getString(R.string.home_permission_note_notification_title)
        assertTrue(title in AppDriver.texts(home.root()))
        tap(home.root(), home.getString(R.string.home_permission_note_notification_operate))
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(home).lastRequestedPermission?.requestedPermissions?.toList())
        tap(home.findViewById(R.id.cl_permission_note)) // acknowledged: the battery note follows
        assertFalse(title in AppDriver.texts(home.root()))
        tap(home.root(), home.getString(R.string.home_permission_note_battery_operate))
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, AppDriver.awaitStarted()?.action)
        tap(home.findViewById(R.id.cl_permission_note))
        assertFalse(home.findViewById<View>(R.id.cl_permission_note).isShown)
    }

    @Test
    fun theUserPopupShowsThePlanAndLogsOut() {
        val home = openHome()
        tap(home.findViewById(R.id.iv_user_avatar))
        val popup = AppDriver.texts(home.root())
        assertTrue(popup.containsAll(listOf("Advance", "Valid until " + java.text.SimpleDateFormat("dd MMM yyyy").format(
            server.data().account("100001")!!.subscription.expireTime))))
        tap(home.root(), home.getString(R.string.global_dialog_logout))
        tap(dialogRoot(), home.getString(R.string.global_dialog_logout)) // the confirmation
        assertEquals(WelcomeActivity::class.java.name, AppDriver.awaitStarted(10000)?.component?.className)
        assertEquals("", UserSession.token)
    }

    @Test
    fun theBannerShowsConnectingSyncingAndAnExpiredStore() {
        storesInTheDatabase()
        val home = openHome()
        val root = home.root()
        fun banner() = AppDriver.texts(home.findViewById(R.id.nsv_net_status))
        SocketUtil.statusLiveData.value = SocketStatues.Inactive
        AppDriver.idle(3500)
        assertEquals(listOf(home.getString(R.string.network_status_no_socket)), banner())
        SocketUtil.statusLiveData.value = SocketStatues.Active
        MessageSyncManager2.syncCountLive.value = 0
        MessageSyncManager2.pullCountLive.value = 0
        AppDriver.idle(500)
        assertEquals(emptyList<String>(), banner())
        MessageSyncManager2.syncCountLive.value = 1
        AppDriver.idle(1500)
        assertEquals("a sync shorter than 2 s shows nothing", emptyList<String>(), banner())
        AppDriver.idle(1000)
        assertEquals(listOf(home.getString(R.string.network_status_loading)), banner())
        MessageSyncManager2.syncCountLive.value = 0
        AppDriver.idle(500)
        assertEquals(emptyList<String>(), banner())
        MessageDatabase.instance().eventDao.refreshShops(listOf(ShopInfo("s1", "Shopee One", 1, status = 1, expire = 0)), false)
        home.findViewById<NetworkStatusView>(R.id.nsv_net_status).setShopId("s1")
        AppDriver.idle(500)
        assertEquals(home.getString(R.string.network_status_store_expired), banner().first())
        tap(root, home.getString(R.string.network_status_store_expired))
        val page = AppDriver.awaitStarted()!!
        assertEquals(ChannelManagementActivity::class.java.name, page.component?.className)
        assertEquals(ChannelConnectStatus.Expired, page.getSerializableExtra("PageType"))
    }
}
