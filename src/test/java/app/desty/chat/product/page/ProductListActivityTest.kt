/*
 * Tests the product list of a Lazada store, opened through ARouter with the Platform and ShopId
 * extras, and the product detail page reached from a row. start signs in and creates a fresh store
 * seeded with products. Send on the list or through the detail returns RESULT_OK with the product
 * under "product". The detail shows the product's URL in a WebView and hides Send when the product
 * is out of stock.
 */
package app.desty.chat.product.page

import android.app.Activity
import android.webkit.WebView
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.SignIn
import app.desty.chat.ToolPage
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.product.page.detail.ProductDetailActivity
import app.settings.UserSession
import bean.ProductBean
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A store's products, searched and sent; the product's web page and its Send. */
@RunWith(RobolectricTestRunner::class)
class ProductListActivityTest : AppTest() {

    companion object {
        /**
         * Shared by all instances and incremented by each new test instance, so shop ids run
         * S49-1, S49-2 and so on.
         */
        var stores = 0
    }

    private val catalog get() = server.data().catalog
    private val shop = "S49-${++stores}" // the server lives for the class: a store of its own for each test

    @Before
    fun start() {
        AppDriver.createProviders()
        UserSession.logout()
        SignIn.asAccount(server.data(), "100001")
        server.data().chat().addStore(server.data().account("100001"), shop, "Test store", Platform.Lazada.apiType)
        // The seeded products include "Batik shirt" (item id "$shop-1"), "Cotton scarf"
        // ("$shop-2") and "Leather belt".
        catalog.seedStore(shop, Platform.Lazada.apiType, "B1", System.currentTimeMillis())
    }

    private fun openList(platform: Platform = Platform.Lazada): Activity = ToolPage.open(
        ARouter.getInstance().build("/product/productList")
            .withSerializable("Platform", platform)
            .withString("ShopId", shop),
        ProductListActivity::class.java
    )

    @Test
    fun aSearchedProductIsSent() {
        val page = openList()
        assertTrue(ToolPage.shows(page, "Batik shirt"))
        ToolPage.type(page, "scarf")
        // "scarf" must hide the Batik shirt row before the search result is checked.
        assertTrue(AppDriver.idleUntil(10000) { AppDriver.viewWithText(page.window.decorView, "Batik shirt") == null })
        assertTrue(ToolPage.shows(page, "Cotton scarf"))
        ToolPage.click(page, page.getString(app.desty.chat.R.string.product_send))
        val (code, sent) = ToolPage.result<ProductBean>(page, "product")
        assertEquals(Activity.RESULT_OK, code)
        // Sending the only result returns the scarf, item "$shop-2".
        assertEquals("$shop-2", sent!!.itemId)
    }

    @Test
    fun theDetailPageLoadsTheProductsUrlAndSendsItThroughTheList() {
        val list = openList()
        assertTrue(ToolPage.shows(list, "Batik shirt"))
        ToolPage.click(list, list.getString(app.desty.chat.R.string.commerce_detail))
        ToolPage.answer(list, ProductDetailActivity::class.java) { detail ->
            val web = ToolPage.first<WebView>(detail.window.decorView)!!
            assertEquals(catalog.findProducts(shop, "Batik")[0].productUrl, shadowOf(web).lastLoadedUrl)
            ToolPage.click(detail, detail.getString(app.desty.chat.R.string.product_send))
        }
        val (code, sent) = ToolPage.result<ProductBean>(list, "product")
        assertEquals(Activity.RESULT_OK, code)
        // The first Detail opened Batik shirt, so the product sent back through the list is
        // "$shop-1".
        assertEquals("$shop-1", sent!!.itemId)
    }

    @Test
    fun aProductOutOfStockOpensWithoutSend() {
        // Every product of the store gets stock 0, so whichever row is opened is out of stock.
        catalog.findProducts(shop, null).forEach { it.stock = 0 }
        val list = openList()
        assertTrue(ToolPage.shows(list, "Leather belt"))
        ToolPage.click(list, list.getString(app.desty.chat.R.string.commerce_detail))
        val detail = ToolPage.answer(list, ProductDetailActivity::class.java) {}
        // No Send text appears on the detail within 300 ms.
        assertFalse(ToolPage.shows(detail, detail.getString(app.desty.chat.R.string.product_send), 300))
    }

    @Test
    fun pagesOfTenAreLoadedUntilTheTotal() {
        // Nine products added to the seeded three make 12, so there is a first page of 10 and a
        // second of 2.
        for (i in 1..9) catalog.addProduct(shop, "X$i", "Extra $i", 1000.0, 1000.0, 5)
        val list = ToolPage.list(openList())
        AppDriver.idle(3000) // the search field's first (empty) text refreshes once more after a second
        assertTrue(AppDriver.idleUntil(10000) { (list.adapter?.itemCount ?: 0) >= 10 })
        list.scrollToPosition(9)
        list.scrollBy(0, 10000)
        // Scrolling past the tenth row loads the rest, up to the total of 12.
        assertTrue(AppDriver.idleUntil(10000) { list.adapter!!.itemCount == 12 })
    }
}
