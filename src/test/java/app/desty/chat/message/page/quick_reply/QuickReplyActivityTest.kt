/*
 * Tests the quick reply page and the database cache behind it. Class set-up adds templates to the
 * server once; each test's start clears the database, signs in, runs the start-up sync and waits
 * until the Shopee store's two groups are stored. Tests then open QuickReplyActivity for a store
 * and read its texts, or check the dao after sending the EVN:QuickReplyUpdate event through
 * quickReplyUpdate. Picking an enabled template finishes the page with RESULT_OK and the content
 * in "data". Search results come in a fixed order. A fetch that fails while the server is stopped
 * is expected to succeed after the server restarts.
 */
package app.desty.chat.message.page.quick_reply

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.chat.util.EventDispatcher
import app.chat.util.MessageSyncManager2
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.R
import app.desty.chat.SignIn
import app.desty.chat.core.bean.Event
import app.desty.chat.core.bean.EventWithStatus
import app.desty.chat.core.database.MessageDatabase
import app.settings.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Quick replies synced from the server into the database, browsed, searched and picked for the input. */
@RunWith(RobolectricTestRunner::class)
class QuickReplyActivityTest : AppTest() {

    companion object {
        /** Beside the seeded ones (Greetings for all stores: hi, thanks; Shipping for the Shopee store: ship) and a disabled one. */
        @JvmStatic
        @BeforeClass
        fun addTemplates() {
            val chat = server.data().chat()
            val greetings = chat.replyGroups("100001").first { it.groupName == "Greetings" }
            chat.addTemplate(greetings, "reship", "We will send a replacement.")
            chat.addTemplate(greetings, "track", "Tracking shows your parcel will ship soon.")
            val shipping = chat.replyGroups("100001").first { it.groupName == "Shipping" }
            // status false disables the template: the tests expect it listed in its group, but
            // neither picked nor found by search.
            chat.addTemplate(shipping, "old", "Our store is closed for the holidays.").status = false
        }
    }

    /**
     * A getter, so every use asks MessageDatabase.instance() afresh instead of keeping an instance
     * from an earlier test's app.
     */
    private val dao get() = MessageDatabase.instance().quickReplyDao

    @Before
    fun start() {
        AppDriver.createProviders()
        UserSession.logout()
        MessageDatabase.instance().clearAllTables() // the database outlives the test's app
        SignIn.asAccount(server.data(), "100001")
        MessageSyncManager2.scheduleAllSyncs() // the home page's start-up sync
        // The Shopee store has two groups, Greetings and Shipping; tests start only once the sync
        // has stored both, within 10 s.
        assertTrue(AppDriver.idleUntil(10000) { dao.getQuickReplyGroups("100001-shopee").size == 2 })
    }

    private fun open(shopId: String): Activity =
        AppDriver.launch(Intent(AppDriver.app, QuickReplyActivity::class.java).putExtra("ShopId", shopId))

    private fun shown(page: Activity) = AppDriver.texts(page.window.decorView)

    /**
     * Passes only if every given text is shown at the same time within 5000 ms; on failure, the
     * texts shown at that moment are the message.
     */
    private fun awaitShown(page: Activity, vararg texts: String) =
        assertTrue(shown(page).toString(), AppDriver.idleUntil(5000) { shown(page).containsAll(texts.toList()) })

    /**
     * Finds a template's row from the view showing its content and takes the send icon inside that
     * row; this relies on the text view's direct parent being the row.
     */
    private fun sendOf(page: Activity, content: String) =
        (AppDriver.viewWithText(page.window.decorView, content)!!.parent as View).findViewById<View>(R.id.iv_send)

    private fun search(page: Activity, key: String) = editText(page.window.decorView)!!.setText(key)

    /**
     * Depth-first, the first EditText in the tree; the page's search field is taken to be the only
     * one.
     */
    private fun editText(v: View): EditText? = v as? EditText
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }

    @Test
    fun aTemplateOfAnOpenedGroupIsPickedForTheInput() {
        val page = open("100001-shopee")
        awaitShown(page, "Greetings", "Shipping")
        AppDriver.idle(500) // the page loads the groups twice (its start and the keyword's first value)
        (AppDriver.viewWithText(page.window.decorView, "Shipping")!!.parent as View).performClick()
        val ship = "Orders placed before 3 PM ship the same day."
        awaitShown(page, ship, "Our store is closed for the holidays.")
        sendOf(page, "Our store is closed for the holidays.").performClick() // a disabled template is not picked
        // The disabled template's send left the page open; the enabled one finishes it and returns
        // its content as "data" with RESULT_OK.
        assertFalse(page.isFinishing)
        sendOf(page, ship).performClick()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(ship, shadowOf(page).resultIntent.getStringExtra("data"))
    }

    @Test
    fun searchGivesExactShortcutsThenPartialShortcutsThenContentOfTheStoresGroups() {
        val shopee = open("100001-shopee")
        awaitShown(shopee, "Shipping")
        search(shopee, "ship")
        // Worked order for "ship": the template whose shortcut is exactly "ship" comes first, then
        // "reship", whose shortcut only contains it, then "track", matched by its content alone.
        val inOrder = listOf("Orders placed before 3 PM ship the same day.", "We will send a replacement.", "Tracking shows your parcel will ship soon.")
        // filter keeps only these three texts in screen order, so the comparison checks both that
        // they are present and their order.
        assertTrue(shown(shopee).toString(), AppDriver.idleUntil(5000) { shown(shopee).filter { it in inOrder } == inOrder })
        search(shopee, "holidays") // nor are disabled templates found
        val empty = shopee.getString(R.string.empty_layout_default)
        // "holidays" matches only the disabled template, so the empty-state text is shown.
        assertTrue(shown(shopee).toString(), AppDriver.idleUntil(5000) { empty in shown(shopee) })
        assertTrue(inOrder.none { it in shown(shopee) } && "Our store is closed for the holidays." !in shown(shopee))
        // Shipping is a Shopee-only group, so the Toko store has only Greetings.
        val toko = open("100001-toko")
        awaitShown(toko, "Greetings")
        assertTrue("Shipping" !in shown(toko))
        search(toko, "ship")
        // Without the Shipping group, Toko's results for "ship" lack the exact-shortcut template:
        // inOrder.drop(1).
        assertTrue(shown(toko).toString(), AppDriver.idleUntil(5000) { shown(toko).filter { it in inOrder } == inOrder.drop(1) })
    }

    @Test
    fun theUpdateEventReplacesTheStoredGroupsWithTheServers() {
        val chat = server.data().chat()
        // A group given to the Shopee store only.
        val returns = chat.addReplyGroup("100001", "Returns", listOf("100001-shopee"))
        chat.addTemplate(returns, "refund", "Refunds take 3 days.")
        quickReplyUpdate()
        // The event makes the app refetch, growing the Shopee store's groups from 2 to 3, and the
        // new template becomes searchable.
        assertTrue(AppDriver.idleUntil(10000) { dao.getQuickReplyGroups("100001-shopee").size == 3 })
        assertEquals(listOf("Refunds take 3 days."), dao.searchQuickReplies("refund", "100001-shopee").map { it.content })
        // Because the group was given only to the Shopee store, Toko's stored groups don't include
        // it.
        assertTrue(dao.getQuickReplyGroups("100001-toko").none { it.quickReplyGroup.groupName == "Returns" })

        chat.removeReplyGroup(returns.id)
        quickReplyUpdate()
        // After the group is removed on the server, a second event brings the count back to 2 and
        // the template's search result empty: the stored groups are replaced, not merged.
        assertTrue(AppDriver.idleUntil(10000) { dao.getQuickReplyGroups("100001-shopee").size == 2 })
        assertTrue(dao.searchQuickReplies("refund", "100001-shopee").isEmpty())
    }

    @Test
    fun aFailedFetchIsRetriedFiveSecondsLater() {
        val chat = server.data().chat()
        // Given no store list, the group is still expected among the Shopee store's groups, which
        // raises the count to 3 once fetched.
        val returns = chat.addReplyGroup("100001", "Returns", null)
        // Both ports are kept so that the restarted server listens where the app already connects.
        val port = server.port()
        val socketPort = server.socket().port()
        server.stop() // the server is out of reach when the event comes
        quickReplyUpdate()
        AppDriver.idle(2000)
        // Two seconds after the event, the failed fetch has changed nothing: still two groups.
        assertEquals(2, dao.getQuickReplyGroups("100001-shopee").size)
        // Restarted on the same ports with the same data, the server should see a retried fetch
        // that stores the third group within 10 s.
        server = StubServer.start(port, server.data(), socketPort)
        assertTrue(AppDriver.idleUntil(10000) { dao.getQuickReplyGroups("100001-shopee").size == 3 })
        // Removed again so that later tests find the two groups their start waits for.
        chat.removeReplyGroup(returns.id)
    }

    /** The server's EVN:QuickReplyUpdate event, handed to the dispatcher as the event pull and the socket do. */
    private fun quickReplyUpdate() {
        // The event is recorded on the server first, and the app's Event is built from its id,
        // name, content and union id, paired with a null status.
        val e = server.data().chat().addEvent("100001", "EVN:QuickReplyUpdate", "{}", "", 0)
        EventDispatcher.dispatch(listOf(EventWithStatus(Event(id = e.id, eventName = e.eventName, content = e.content, unionId = e.unionId), null)))
        EventDispatcher.flushStatuses()
    }
}
