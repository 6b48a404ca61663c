/*
 * Tests the store channels page against stores on the stub server, each test using a new seller of
 * its own. seller creates the account, its plan and its stores; openChannels signs in as that
 * seller and waits until the first store is listed. operate drives a row's menu and addStore the
 * Add store picker and bind page, while dialogShowing waits for a dialog's title. The tests cover
 * the status tabs, connecting and reconnecting stores, sync progress notifications, deletion, and
 * refusal at the plan's store limit.
 */
package app.desty.chat.setting.page.bind

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.R
import app.desty.chat.SignIn
import app.desty.chat.core.enum_bean.Platform
import app.settings.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.ChatData
import stubserver.Account

/** The store channels page against the stand-in's stores, and the plan's store limit. */
@RunWith(RobolectricTestRunner::class)
class ChannelManagementTest : AppTest() {

    /**
     * A getter, so it reads the current server's chat data each time.
     */
    private val chat get() = server.data().chat()

    @Before
    fun start() {
        AppDriver.createProviders()
        UserSession.logout() // its store outlives the test's app
    }

    private fun texts(page: Activity) = AppDriver.texts(page.window.decorView)

    /** A seller of this test's own (the stand-in lives for the class): onboarded, a plan of 10 stores, these stores. */
    private fun seller(vararg stores: Pair<String, Int>): Account {
        val a = server.data().newAccount(null, "", null, "Seller")
        a.tourGuide = 3
        // An Advance plan allowing 10 stores that ends one day (86,400,000 ms) from now; usage
        // records as many stores as are passed in.
        a.subscription.plan(Account.Level.Advance, true, 10, 1, System.currentTimeMillis() + 86_400_000L).usage(stores.size, 1)
        // A null shop id is passed for each store; the tests read the resulting ids back from
        // chat.stores.
        for ((name, platform) in stores) chat.addStore(a, null, name, platform)
        return a
    }

    private fun openChannels(seller: Account, firstStore: String): Activity {
        SignIn.asAccount(server.data(), seller.account)
        ARouter.getInstance().build("/setting/channelManagement").navigation()
        // The page must be reached by ARouter navigation; the started intent's class is checked
        // before the activity is created from it.
        val intent = AppDriver.awaitStarted(10000)!!
        assertEquals(ChannelManagementActivity::class.java.name, intent.component!!.className)
        val page = AppDriver.launch(intent)
        // check throws IllegalStateException with the listed texts if the first store isn't shown
        // within 10 s.
        check(AppDriver.idleUntil(10000) { firstStore in texts(page) }) { "no stores listed: ${texts(page)}" }
        return page
    }

    /** Opens the menu of the row showing [shopName], taps [action] in it, and returns the actions it offered. */
    private fun operate(page: Activity, shopName: String, action: String): List<String> {
        var row: View = AppDriver.viewWithText(page.window.decorView, shopName)!!
        // Walks up from the name's view until the direct child of the RecyclerView, which is the
        // row itself.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.iv_more).performClick()
        AppDriver.idle(300)
        val menu = AppDriver.shownDialog()!!.window!!.decorView
        // The menu's texts are read before the click, since the click may close the dialog.
        return AppDriver.texts(menu).also { AppDriver.viewWithText(menu, action)!!.performClick() }
    }

    /** Adds a store of [platform] through the picker, the bind page and the marketplace's sign-in. */
    private fun addStore(page: Activity, platform: Platform, shopName: String) {
        AppDriver.viewWithText(page.window.decorView, "Add store")!!.performClick()
        AppDriver.idle(300)
        // The picker dialog lists one row per platform; its Connect is found inside that
        // platform's row.
        val row = AppDriver.viewWithText(AppDriver.shownDialog()!!.window!!.decorView, platform.platformName)!!.parent as View
        AppDriver.viewWithText(row, "Connect")!!.performClick()
        val bindIntent = AppDriver.awaitStarted(10000)!!
        assertEquals(platform, bindIntent.getSerializableExtra("Platform"))
        // The bind page is created from the started intent; Marketplace.connect gets its result
        // for the shop name, and Marketplace.returnResult hands that to the channels page.
        Marketplace.returnResult(page, bindIntent, Marketplace.connect(AppDriver.launch(bindIntent), shopName))
    }

    private fun dialogShowing(title: String) =
        AppDriver.idleUntil(10000) { AppDriver.shownDialog()?.let { title in AppDriver.texts(it.window!!.decorView) } == true }

    @Test
    fun storesAreListedByStatus() {
        val a = seller("A Shopee" to ChatData.SHOPEE, "A Lazada" to ChatData.LAZADA, "A TikTok" to ChatData.TIKTOK, "A Toko" to ChatData.TOKOPEDIA)
        // Stores come back in the order they were added; the Shopee one is left connected.
        val (_, lazada, tiktok, toko) = chat.stores(a.account)
        lazada.expire = 0
        // status 0 with expire 0 makes TikTok pending, while Lazada keeps its status and shows as
        // expired with expire 0.
        tiktok.apply { status = 0; expire = 0 }
        toko.apply { status = 0; expire = 1 } // neither bound nor waiting: expired
        val page = openChannels(a, "A Shopee")
        // Worked count: Shopee connected (1); Lazada and Toko expired (2); TikTok pending (1);
        // four in all.
        assertTrue(texts(page).toString(), texts(page).containsAll(listOf("All (4)", "Connected (1)", "Expired (2)", "Pending (1)")))
        AppDriver.viewWithText(page.window.decorView, "Expired (2)")!!.performClick()
        AppDriver.idle(300)
        val shown = texts(page)
        assertTrue(shown.toString(), "A Lazada" in shown && "A Toko" in shown)
        // The Expired tab lists only those two stores.
        assertFalse(shown.toString(), "A Shopee" in shown || "A TikTok" in shown)
    }

    @Test
    fun aNewStoreConnectsThroughTheMarketplaceSignIn() {
        val a = seller("B Shopee" to ChatData.SHOPEE)
        val page = openChannels(a, "B Shopee")
        addStore(page, Platform.Shopee, "B Second Shopee")
        assertTrue(dialogShowing("Store connected"))
        val store = chat.stores(a.account).single { it.shopName == "B Second Shopee" }
        assertEquals(ChatData.SHOPEE, store.platform)
        // The connected store is counted in the plan's usage, now 2.
        assertEquals(2, a.subscription.storeNum)
        assertTrue(AppDriver.idleUntil(10000) { "B Second Shopee" in texts(page) && "All (2)" in texts(page) })
    }

    @Test
    fun anExpiredStoreReconnectsEvenAtThePlansStoreLimit() {
        val a = seller("C Shopee" to ChatData.SHOPEE, "C Lazada" to ChatData.LAZADA)
        chat.stores(a.account)[1].expire = 0
        a.subscription.plan(Account.Level.Lite, true, 2, 1, System.currentTimeMillis() + 86_400_000L) // 2 of 2
        val page = openChannels(a, "C Shopee")
        // The expired store's menu offers Connect, which starts the bind page for its platform.
        operate(page, "C Lazada", "Connect")
        val bindIntent = AppDriver.awaitStarted(10000)!!
        assertEquals(Platform.Lazada, bindIntent.getSerializableExtra("Platform"))
        Marketplace.returnResult(page, bindIntent, Marketplace.connect(AppDriver.launch(bindIntent), "C Lazada"))
        assertTrue(dialogShowing("Store connected"))
        // Both stores end up with expire 1: reconnecting an existing store is not refused at the
        // limit.
        assertEquals(listOf(1, 1), chat.stores(a.account).map { it.expire })
        assertTrue(AppDriver.idleUntil(10000) { "Connected (2)" in texts(page) })
    }

    @Test
    fun aManualSyncShowsItsProgressUntilDone() {
        val a = seller("D Shopee" to ChatData.SHOPEE)
        val page = openChannels(a, "D Shopee")
        assertEquals(listOf("Sync", "Connect"), operate(page, "D Shopee", "Sync")) // a connected store: no delete
        assertTrue(AppDriver.idleUntil(10000) { ShadowToast.getTextOfLatestToast() == "Sync started" })
        val manager = shadowOf(AppDriver.app.getSystemService(NotificationManager::class.java))
        fun shown(): Notification? = manager.allNotifications.lastOrNull()
        assertTrue(AppDriver.idleUntil(10000) {
            // The extra defaults to -1, so only a progress value of 0 to 99 in the latest
            // notification counts as in progress.
            shown()?.let { it.extras.getInt(NotificationCompat.EXTRA_PROGRESS, -1) in 0..99 } == true
        })
        assertEquals("Syncing store data…", shown()!!.extras.getString(NotificationCompat.EXTRA_TITLE))
        // The latest notification's title changes to the completion text within 20 s, and its text
        // names the store.
        assertTrue(AppDriver.idleUntil(20000) { shown()?.extras?.getString(NotificationCompat.EXTRA_TITLE) == "Store sync complete" })
        assertEquals("D Shopee", shown()!!.extras.getString(NotificationCompat.EXTRA_TEXT))
        // The server records the store's sync as done.
        assertEquals(ChatData.SYNC_DONE, chat.stores(a.account)[0].syncStatus)
    }

    @Test
    fun aDeletedStoreLeavesTheAccountAndTheList() {
        val a = seller("E Shopee" to ChatData.SHOPEE, "E Lazada" to ChatData.LAZADA)
        val lazada = chat.stores(a.account)[1].apply { expire = 0 }
        // The expired store gets a session, which deletion must remove as well.
        chat.addSession(lazada.shopId, "Buyer")
        val page = openChannels(a, "E Shopee")
        assertEquals(listOf("Delete", "Connect"), operate(page, "E Lazada", "Delete")) // an expired store: no sync
        assertTrue(dialogShowing("Delete store"))
        // Confirms in the Delete store dialog.
        AppDriver.viewWithText(AppDriver.shownDialog()!!.window!!.decorView, "Delete")!!.performClick()
        assertTrue(AppDriver.idleUntil(10000) { chat.store(lazada.shopId) == null })
        assertTrue(chat.sessions(lazada.shopId).isEmpty())
        // The store and its session are gone, and the plan's usage falls back to 1.
        assertEquals(1, a.subscription.storeNum)
        assertTrue(AppDriver.idleUntil(10000) { "All (1)" in texts(page) && "E Lazada" !in texts(page) })
    }

    @Test
    fun aStorePastThePlansLimitIsRefused() {
        val a = seller("F Shopee" to ChatData.SHOPEE)
        a.subscription.plan(Account.Level.Lite, true, 2, 1, System.currentTimeMillis() + 86_400_000L) // 1 of 2
        val page = openChannels(a, "F Shopee")
        a.subscription.usage(2, 1) // the plan filled up meanwhile: the server refuses the new store
        addStore(page, Platform.Tiktok, "F TikTok")
        // The refusal comes back as a Connection failed dialog carrying the server's message about
        // the 2-store plan.
        assertTrue(dialogShowing("Connection failed"))
        val shown = AppDriver.texts(AppDriver.shownDialog()!!.window!!.decorView)
        assertTrue(shown.toString(), "Your plan allows 2 store(s). Upgrade to connect more stores." in shown)
        // The refused store was not added: the seller still has one store.
        assertEquals(1, chat.stores(a.account).size)
        AppDriver.shownDialog()!!.dismiss()
        SignIn.asAccount(server.data(), a.account) // the app learns 2 of 2: Add store only tells so
        Thread.sleep(600) // the button drops a click within 500 ms of real time after its last one
        AppDriver.viewWithText(page.window.decorView, "Add store")!!.performClick()
        AppDriver.idle(300)
        assertEquals(page.getString(R.string.subscription_reach_store_limit), ShadowToast.getTextOfLatestToast())
        // With the limit known, Add store shows only the limit toast, and no picker dialog opens.
        assertNull(AppDriver.shownDialog())
    }
}
