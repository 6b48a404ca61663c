/*
 * Opens OrderDetailActivity through ARouter with the OrderId extra and a ShopBean parcelable, for
 * a Lazada store that each test adds to the server. The page is expected to fetch the order and
 * show its number, its state text and its lines. The two tests use their own store ids, S48 and
 * S48N, and orders in the SHIPPING and NEW_ORDER states.
 */
package app.desty.chat.order.page.detail

import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.SignIn
import app.desty.chat.ToolPage
import app.desty.chat.core.bean.ShopInfo
import app.desty.chat.core.enum_bean.Platform
import app.settings.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The order detail as an order card in a conversation opens it: by order number and store, fetched from the server. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailActivityTest : AppTest() {

    @Before
    fun start() {
        AppDriver.createProviders()
        UserSession.logout()
        SignIn.asAccount(server.data(), "100001")
    }

    @Test
    fun anOrderOpenedByNumberIsFetchedWithItsLines() {
        val catalog = server.data().catalog
        server.data().chat().addStore(server.data().account("100001"), "S48", "Lazada shop", Platform.Lazada.apiType)
        // An order with three lines, each given as a name followed by two numbers.
        val order = catalog.addOrder("S48", Platform.Lazada.apiType, "LZ48", "B1", "Budi", "SHIPPING", 0L,
            "Rattan bag", 200000, 1, "Straw hat", 80000, 1, "Sandals", 120000, 2)
        val page = ToolPage.open(
            ARouter.getInstance().build("/order/orderDetail").withString("OrderId", order.orderSn)
                .withParcelable("ShopBean", ShopInfo("S48", "Lazada shop", Platform.Lazada.apiType)),
            OrderDetailActivity::class.java
        )
        assertTrue(ToolPage.shows(page, "LZ48"))
        // The server's SHIPPING state is shown as the order_status_shipping text.
        assertTrue(ToolPage.shows(page, page.getString(app.desty.chat.R.string.order_status_shipping)))
        // The last of the three lines is shown, so every line is fetched, not only the first.
        assertTrue(ToolPage.shows(page, "Sandals"))
        // opened from a message, not to pick an order: nothing to send back
        assertFalse(ToolPage.shows(page, page.getString(app.desty.chat.R.string.commerce_send), 300))
    }

    @Test
    fun aNewOrderReadsAsNew() {
        server.data().chat().addStore(server.data().account("100001"), "S48N", "Lazada shop", Platform.Lazada.apiType)
        server.data().catalog.addOrder("S48N", Platform.Lazada.apiType, "LZ48N", "B1", "Budi", "NEW_ORDER", 0L, "Sandals", 120000, 1)
        val page = ToolPage.open(
            ARouter.getInstance().build("/order/orderDetail").withString("OrderId", "LZ48N")
                .withParcelable("ShopBean", ShopInfo("S48N", "Lazada shop", Platform.Lazada.apiType)),
            OrderDetailActivity::class.java
        )
        assertTrue(ToolPage.shows(page, "LZ48N"))
        // The NEW_ORDER state is shown as the order_status_new_orders text.
        assertTrue(ToolPage.shows(page, page.getString(app.desty.chat.R.string.order_status_new_orders)))
    }
}
