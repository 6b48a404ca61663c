/*
 * Tests the session search page and its Buyers, Messages and Orders tabs. start clears the
 * database, signs in and syncs in two stages: the sync schedule and the pull must first store the
 * Toko shop and a message in Siti's session, then MessageSyncer runs until that session has buyer
 * info. Each test opens the page through ARouter, types into the search field and reads only the
 * texts inside the fragment container. When a row is clicked, it checks the SessionId of the
 * conversation started from it.
 */
package app.desty.chat.message.page.search

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.chat.util.MessageSyncManager2
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.R
import app.desty.chat.SignIn
import app.desty.chat.core.database.MessageDatabase
import app.settings.UserSession
import chat.sync.MessageSyncer
import chat.sync.PullMessageSync
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The search page home's search entry opens, its Buyers, Messages and Orders tabs over the
 * database the app's sync fills from the server, and the server's order search.
 */
@RunWith(RobolectricTestRunner::class)
class SessionSearchActivityTest : AppTest() {

    /**
     * The session id of buyer1's conversation in the Shopee store, which the tests expect to be
     * shown as "Siti".
     */
    private val siti = "G1_100001-shopee_buyer1"

    @Before
    fun start() {
        AppDriver.createProviders()
        UserSession.logout()
        MessageDatabase.instance().clearAllTables() // the database outlives the test's app
        SignIn.asAccount(server.data(), "100001")
        val dao = MessageDatabase.instance().messageDao
        MessageSyncManager2.scheduleAllSyncs()
        PullMessageSync.schedulePull()
        // getLatestMessage may throw while the session has no message, so readiness is tested
        // through the runCatching extension below.
        assertTrue(AppDriver.idleUntil(10000) { dao.getShopInfo("100001-toko") != null && dao.getLatestMessageOrNull(siti) })
        // MessageSyncer is scheduled only after the shops and messages are in; the wait then lasts
        // until the session has buyer info, within 10 s.
        MessageSyncer.scheduleSync()
        assertTrue(AppDriver.idleUntil(10000) { dao.getSessionWithInfo(siti)?.buyerInfo != null })
    }

    /**
     * An extension on the dao's MessageDao type: true once getLatestMessage for the group returns
     * without throwing, false while it throws.
     */
    private fun dao.MessageDao.getLatestMessageOrNull(groupId: String) = runCatching { getLatestMessage(groupId) }.isSuccess

    private fun openSearch(): Activity {
        // navigation only starts an intent; awaitStarted takes that intent within 10 s and launch
        // creates the activity from it.
        ARouter.getInstance().build("/message/sessionSearch").navigation()
        return AppDriver.launch(AppDriver.awaitStarted(10000)!!)
    }

    private fun tab(page: Activity, title: Int) = AppDriver.viewWithText(page.window.decorView, page.getString(title))!!.performClick()

    private fun type(page: Activity, text: String) = page.findViewById<EditText>(R.id.et_search).setText(text)

    /**
     * Only the fragment container is read, so texts in the search field, tabs and filter don't
     * count.
     */
    private fun shown(page: Activity) = AppDriver.texts(page.findViewById(R.id.fragment_container))

    private fun awaitShown(page: Activity, text: String) =
        assertTrue(shown(page).toString(), AppDriver.idleUntil(10000) { text in shown(page) })

    /**
     * Clicks the parent of the view showing the text, taken to be the result row.
     */
    private fun clickRowOf(page: Activity, text: String) =
        (AppDriver.viewWithText(page.findViewById(R.id.fragment_container), text)!!.parent as View).performClick()

    @Test
    fun buyerSearchOpensTheConversation() {
        val page = openSearch()
        // The lowercase key "siti" should still find the buyer named "Siti" and leave out "Budi".
        type(page, "siti")
        awaitShown(page, "Siti")
        assertTrue("Budi" !in shown(page))
        clickRowOf(page, "Siti")
        assertEquals(siti, AppDriver.awaitStarted(10000)!!.getStringExtra("SessionId"))
    }

    @Test
    fun messageSearchFindsTheTextAndOpensItsConversation() {
        val page = openSearch()
        tab(page, R.string.message_search_type_message)
        type(page, "blue shirt")
        awaitShown(page, "...he blue shirt still available?") // the text from 3 characters before the match
        // Only the matching message of Siti's session is shown, not the session's other message.
        assertTrue("Siti" in shown(page) && "Can you send it today?" !in shown(page))
        clickRowOf(page, "Siti")
        assertEquals(siti, AppDriver.awaitStarted(10000)!!.getStringExtra("SessionId"))
    }

    @Test
    fun orderSearchOpensTheBuyersChat() {
        val page = openSearch()
        tab(page, R.string.message_search_type_order)
        // The Shopee store's orders are destructured to their first two numbers, and a Toko order
        // number is read as well; typing the first must show neither of the others.
        val (first, second) = server.data().catalog.findOrders("100001-shopee", null, null).map { it.orderSn }
        val toko = server.data().catalog.findOrders("100001-toko", null, null)[0].orderSn
        type(page, first)
        awaitShown(page, first)
        assertTrue(second !in shown(page) && toko !in shown(page))
        clickRowOf(page, first)
        assertEquals(siti, AppDriver.awaitStarted(10000)!!.getStringExtra("SessionId"))
    }

    @Test
    fun noMatchShowsTheEmptyStateOnEachTab() {
        val page = openSearch()
        val empty = page.getString(R.string.empty_message_search)
        type(page, "nobody here")
        awaitShown(page, empty)
        tab(page, R.string.message_search_type_message)
        awaitShown(page, empty)
        tab(page, R.string.message_search_type_order)
        awaitShown(page, empty)
    }

    @Test
    fun keysShorterThanThreeCharactersSearchNoMessagesOrOrders() {
        val page = openSearch()
        tab(page, R.string.message_search_type_message)
        // Two characters on the Messages tab show only the message tip, and nothing else, after a
        // second.
        type(page, "bl")
        AppDriver.idle(1000)
        assertEquals(listOf(page.getString(R.string.message_search_message_tips)), shown(page))
        tab(page, R.string.message_search_type_order)
        // The same on the Orders tab with "SP", after two seconds, gives only the order tip.
        type(page, "SP")
        AppDriver.idle(2000)
        assertEquals(listOf(page.getString(R.string.message_search_order_tips)), shown(page))
    }

    @Test
    fun theStoreFilterNarrowsTheSearch() {
        val page = openSearch()
        tab(page, R.string.message_search_type_message)
        type(page, "thank")
        // Both thank-you messages match "thank" before the filter is applied.
        awaitShown(page, "Thank you for your order!")
        awaitShown(page, "Thanks!")
        page.findViewById<View>(R.id.iv_filter).performClick()
        // Looks for the text in the page's own tree first, then in the shown dialog's window,
        // since the filter may be either.
        fun popup(text: String) = AppDriver.viewWithText(page.window.decorView, text)
            ?: AppDriver.shownDialog()?.window?.decorView?.let { AppDriver.viewWithText(it, text) }
        assertTrue(AppDriver.idleUntil(5000) { popup("Owner Lazada Store") != null })
        (popup("Owner Lazada Store")!!.parent as View).performClick() // unchecked
        // After confirming, "Thanks!" must go while "Thank you for your order!" stays, so the two
        // messages are taken to come from different stores.
        popup(page.getString(R.string.message_search_filter_dialog_confirm))!!.performClick()
        assertTrue(shown(page).toString(), AppDriver.idleUntil(10000) {
            shown(page).let { "Thanks!" !in it && "Thank you for your order!" in it }
        })
    }
}
