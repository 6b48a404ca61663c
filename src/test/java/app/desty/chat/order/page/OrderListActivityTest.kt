/*
 * Tests the order list for one buyer in a Shopee store, opened through ARouter with the Platform,
 * ShopId and BuyerUserId extras, and the order detail reached from a row. start signs in and
 * creates a fresh store seeded with orders for buyer B1. Tests look for rows through ToolPage. A
 * Send on the list or the detail must return RESULT_OK with the order under the "order" extra.
 */
package app.desty.chat.order.page

import android.app.Activity
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.SignIn
import app.desty.chat.ToolPage
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.order.page.detail.OrderDetailActivity
import app.settings.UserSession
import bean.OrderResponseItem
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A buyer's orders in a store, searched by number, sent back to the conversation, synced; the order detail from it. */
@RunWith(RobolectricTestRunner::class)
class OrderListActivityTest : AppTest() {

    companion object {
        /**
         * Shared by all instances; JUnit makes a new instance for each test, so each one
         * increments it, giving S47-1, S47-2 and so on.
         */
        var stores = 0
    }

    private val catalog get() = server.data().catalog
    private val shop = "S47-${++stores}" // the server lives for the class: a store of its own for each test
    private val shopee = Platform.Shopee.apiType

    @Before
    fun start() {
        AppDriver.createProviders()
        UserSession.logout()
        SignIn.asAccount(server.data(), "100001")
        server.data().chat().addStore(server.data().account("100001"), shop, "Test store", shopee)
        // Seeding with the current time gives B1 orders whose rows show "Batik shirt" and "Leather
        // belt"; findOrders lists the newest at index 0.
        catalog.seedStore(shop, shopee, "B1", System.currentTimeMillis())
    }

    private fun openList(buyer: String = "B1"): Activity = ToolPage.open(
        ARouter.getInstance().build("/order/orderList")
            .withSerializable("Platform", Platform.Shopee)
            .withString("ShopId", shop)
            .withString("BuyerUserId", buyer),
        OrderListActivity::class.java
    )

    @Test
    fun aBuyersOrdersAreListedNewestFirstAndOneIsSent() {
        // An order of buyer B2 in the same store, which B1's list must not show.
        catalog.addOrder(shop, shopee, "OTHER1", "B2", "Sari", "UNPAID", System.currentTimeMillis(), "Cap", 1000, 1)
        val newest = catalog.findOrders(shop, "B1", null)[0]
        val page = openList()
        assertTrue(ToolPage.shows(page, "Batik shirt"))
        assertTrue(ToolPage.shows(page, "Leather belt"))
        // A 500 ms limit, since the row is expected never to appear.
        assertFalse(ToolPage.shows(page, "Cap", 500)) // another buyer's order
        // The first Send found is taken to be the top row's, which returns the newest order: the
        // list is newest first.
        ToolPage.click(page, page.getString(app.desty.chat.R.string.commerce_send))
        val (code, sent) = ToolPage.result<OrderResponseItem>(page, "order")
        assertEquals(Activity.RESULT_OK, code)
        assertEquals(newest.orderSn, sent!!.orderSn)
    }

    @Test
    fun anOrderNumberNarrowsTheListAndSyncTakesTheMarketplaceState() {
        val older = catalog.findOrders(shop, "B1", null)[1]
        val page = openList()
        assertTrue(ToolPage.shows(page, "Batik shirt"))
        // The last four characters of the older order's number, lowercased: a part of the number
        // matches regardless of case.
        ToolPage.type(page, older.orderSn.takeLast(4).lowercase())
        // The Batik shirt row disappearing means the newer order was filtered out.
        assertTrue(AppDriver.idleUntil(10000) { AppDriver.viewWithText(page.window.decorView, "Batik shirt") == null })
        assertTrue(ToolPage.shows(page, "Leather belt"))

        catalog.marketplaceUpdate(shop, older.orderSn, "TO_RETURN")
        ToolPage.click(page, page.getString(app.desty.chat.R.string.commerce_sync))
        // Sync takes the state changed in the marketplace into the server's copy of the order,
        // within 10 s.
        assertTrue(AppDriver.idleUntil(10000) { catalog.order(shop, older.orderSn).orderStates == "TO_RETURN" })
        assertTrue(ToolPage.shows(page, "Leather belt")) // listed again after the sync's refresh
    }

    @Test
    fun pagesOfTenAreLoadedUntilTheTotal() {
        // Eleven orders for buyer B9, timed 1000 to 11000 ms, with "Item 1" to "Item 11" on their
        // rows.
        for (i in 1..11) catalog.addOrder(shop, shopee, "P$i", "B9", "Ani", "UNPAID", i * 1000L, "Item $i", 1000, 1)
        val page = openList("B9")
        val list = ToolPage.list(page)
        // The first page holds at least ten rows.
        assertTrue(AppDriver.idleUntil(10000) { (list.adapter?.itemCount ?: 0) >= 10 })
        // Scrolling past the tenth row loads the next page, bringing the count to the total of 11.
        list.scrollToPosition(9)
        list.scrollBy(0, 10000)
        assertTrue(AppDriver.idleUntil(10000) { list.adapter!!.itemCount == 11 })
        // Another scroll once the total is reached loads nothing more.
        list.scrollBy(0, 10000)
        AppDriver.idle(1000)
        assertEquals(11, list.adapter!!.itemCount)
    }

    /** The order detail from the list: Detail shows the order's lines and state; its Send returns the order through the list. */
    @Test
    fun theDetailShowsTheOrderAndSendsItThroughTheList() {
        val newest = catalog.findOrders(shop, "B1", null)[0]
        val list = openList()
        assertTrue(ToolPage.shows(list, "Batik shirt"))
        // The first Detail opens the newest order; answer runs the block on the detail activity
        // started from the list.
        ToolPage.click(list, list.getString(app.desty.chat.R.string.commerce_detail))
        ToolPage.answer(list, OrderDetailActivity::class.java) { detail ->
            assertTrue(ToolPage.shows(detail, "Cotton scarf"))
            ToolPage.click(detail, detail.getString(app.desty.chat.R.string.commerce_send))
        }
        val (code, sent) = ToolPage.result<OrderResponseItem>(list, "order")
        assertEquals(Activity.RESULT_OK, code)
        assertEquals(newest.orderSn, sent!!.orderSn)
    }
}
