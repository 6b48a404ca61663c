/*
 * Drives the voucher list page against the stub server for one signed-in account and one seeded
 * store per test. Each test opens the page through its router path with a platform and shop id,
 * then narrows the list by status tab or by the search box. When a voucher is sent, from a list
 * row or from its product dialog, the page's result carries that voucher. The Lazada case adds an
 * ended voucher and checks that search there matches voucher ids and not codes.
 */
package app.desty.chat.voucher.page

import android.app.Activity
import android.widget.TextView
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.SignIn
import app.desty.chat.ToolPage
import app.desty.chat.core.enum_bean.Platform
import app.settings.UserSession
import bean.VoucherBean
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A store's vouchers by status tab and code, one sent; a voucher's products, sent from there. */
@RunWith(RobolectricTestRunner::class)
class VoucherListActivityTest : AppTest() {

    /**
     * Counts the stores made so far, so each test's shop id gets its own number: S51-1, S51-2 and
     * so on.
     */
    companion object {
        var stores = 0
    }

    private val catalog get() = server.data().catalog
    private val shop = "S51-${++stores}" // the server lives for the class: a store of its own for each test

    @Before
    fun start() {
        // Order matters: the providers come first, then the old session is dropped before signing
        // in, then the store is attached to account 100001 and its Shopee catalog is seeded at the
        // current time.
        AppDriver.createProviders()
        UserSession.logout()
        SignIn.asAccount(server.data(), "100001")
        server.data().chat().addStore(server.data().account("100001"), shop, "Test store", Platform.Shopee.apiType)
        catalog.seedStore(shop, Platform.Shopee.apiType, "B1", System.currentTimeMillis())
    }

    /**
     * Opens the page through its router path; the Platform extra picks the marketplace, and ShopId
     * points the list at this test's store.
     */
    private fun openList(platform: Platform = Platform.Shopee): Activity = ToolPage.open(
        ARouter.getInstance().build("/voucher/voucherList")
            .withSerializable("Platform", platform)
            .withString("ShopId", shop),
        VoucherListActivity::class.java
    )

    @Test
    fun theUpcomingTabAndACodeSearchNarrowTheListAndOneIsSent() {
        val page = openList()
        assertTrue(ToolPage.shows(page, "Payday sale"))
        assertTrue(ToolPage.shows(page, "New year"))
        // Clicks the last view carrying the Upcoming label; after that, Payday sale must disappear
        // from the list while New year stays.
        ToolPage.clickLast(page, page.getString(app.desty.chat.R.string.voucher_status_upcoming))
        assertTrue(AppDriver.idleUntil(10000) { AppDriver.viewWithText(page.window.decorView, "Payday sale") == null })
        assertTrue(ToolPage.shows(page, "New year"))
        ToolPage.clickLast(page, page.getString(app.desty.chat.R.string.voucher_status_all))
        assertTrue(ToolPage.shows(page, "Payday sale"))
        // A lowercase query still finds the voucher whose code is SHIRT5, and Payday sale drops
        // out of the list.
        ToolPage.type(page, "shirt")
        assertTrue(AppDriver.idleUntil(10000) { AppDriver.viewWithText(page.window.decorView, "Payday sale") == null })
        assertTrue(ToolPage.shows(page, "Shirt week"))
        // Only Shirt week is left after the search, so this send button is that voucher's.
        ToolPage.click(page, page.getString(app.desty.chat.R.string.commerce_send))
        // Reads the result the page set: its code and the VoucherBean under the "voucher" extra.
        val (code, sent) = ToolPage.result<VoucherBean>(page, "voucher")
        assertEquals(Activity.RESULT_OK, code)
        assertEquals("SHIRT5", sent!!.voucherCode)
    }

    @Test
    fun aProductVouchersProductsAreShownAndItIsSentFromThere() {
        val page = openList()
        assertTrue(ToolPage.shows(page, "Shirt week"))
        // the second row's "View products": Shirt week applies to the shirt only
        ToolPage.all(page.window.decorView, TextView::class.java)
            .filter { it.text.toString() == page.getString(app.desty.chat.R.string.commerce_view_products) }[1].performClick()
        // The product dialog loads on its own, so this polls for up to 15 seconds until the shown
        // dialog holds the shirt's name.
        assertTrue(AppDriver.idleUntil(15000) {
            AppDriver.shownDialog()?.let { AppDriver.viewWithText(it.window!!.decorView, "Batik shirt") } != null
        })
        val dialog = AppDriver.shownDialog()!!.window!!.decorView
        // The scarf is left out because the voucher applies to the shirt only.
        assertNull(AppDriver.viewWithText(dialog, "Cotton scarf"))
        // Sending from the dialog gives the same page result as sending from the list.
        AppDriver.viewWithText(dialog, page.getString(app.desty.chat.R.string.commerce_send))!!.performClick()
        val (code, sent) = ToolPage.result<VoucherBean>(page, "voucher")
        assertEquals(Activity.RESULT_OK, code)
        assertEquals("SHIRT5", sent!!.voucherCode)
    }

    @Test
    fun lazadaVouchersAreSearchedByIdAndAnEndedOneIsNotListed() {
        val now = System.currentTimeMillis()
        // This voucher started 9,000,000 ms (two and a half hours) ago and ended one second ago,
        // so it must not appear in the list.
        val ended = catalog.addVoucher(shop, Platform.Lazada.apiType, "Old sale", "OLD1", now - 9_000_000, now - 1000, 10, 0, "1000")
        val page = openList(Platform.Lazada)
        assertTrue(ToolPage.shows(page, "Payday sale"))
        // The 300 ms timeout keeps this wait short, because the name is expected to stay absent.
        assertFalse(ToolPage.shows(page, ended.voucherName, 300))
        // Takes Shirt week's id from the catalog, because a Lazada search matches voucher ids.
        val shirt = catalog.findVouchers(shop, 4, "", "ALL", now).first { it.voucherName == "Shirt week" }
        ToolPage.type(page, shirt.voucherId)
        assertTrue(AppDriver.idleUntil(10000) { AppDriver.viewWithText(page.window.decorView, "Payday sale") == null })
        assertTrue(ToolPage.shows(page, "Shirt week"))
        ToolPage.type(page, "SHIRT5") // a code is no id
        assertTrue(AppDriver.idleUntil(10000) { AppDriver.viewWithText(page.window.decorView, "Shirt week") == null })
        // Once nothing matches, the page shows its empty-list text.
        assertTrue(ToolPage.shows(page, page.getString(app.desty.chat.R.string.voucher_list_empty)))
    }
}
