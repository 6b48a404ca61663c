/*
 * Checks that the marketplace bind page, opened through the router with a Platform extra, shows
 * that platform's guide text. It also checks that the clickable link in the Lazada guide's sign-in
 * line starts WebViewActivity with the seller-center address. Each test creates providers and logs
 * out any stored session first.
 */
package app.desty.chat.setting.page.bind.connect

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.SignIn
import app.desty.chat.common.page.WebViewActivity
import app.desty.chat.core.enum_bean.Platform
import app.settings.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bind page shows its marketplace's connection guide; the Lazada guide's links open the web viewer. */
@RunWith(RobolectricTestRunner::class)
class Connect3rdPartActivityTest : AppTest() {

    @Before
    fun start() {
        AppDriver.createProviders()
        UserSession.logout() // its store outlives the test's app
    }

    /**
     * Navigates by route path with the platform as a serializable extra. It then waits up to 10 s
     * for the intent this starts and launches it, returning the created page. A null intent fails
     * at the !!.
     */
    private fun open(platform: Platform): Activity {
        ARouter.getInstance().build("/setting/bind3rdPart").withSerializable("Platform", platform).navigation()
        return AppDriver.launch(AppDriver.awaitStarted(10000)!!)
    }

    @Test
    fun eachMarketplaceShowsItsGuide() {
        SignIn.asAccount(server.data(), "100001")
        val tiktok = AppDriver.texts(open(Platform.Tiktok).window.decorView)
        assertTrue(tiktok.toString(), "Tap Connect below and log in to your TikTok seller account to authorize this app." in tiktok)
        val lazada = open(Platform.Lazada)
        assertTrue(AppDriver.texts(lazada.window.decorView).toString(),
            "Come back to this app and pull down to refresh your store list." in AppDriver.texts(lazada.window.decorView))
        // The line must hold exactly one ClickableSpan, since single() throws on none or several.
        // Calling onClick on it does what a tap on the link does, and the page that opens is then
        // read from the next started intent.
        val line = AppDriver.viewWithText(lazada.window.decorView, "Log in to your store account in the Lazada Seller Center.")!!
        (line.text as Spanned).getSpans(0, line.text.length, ClickableSpan::class.java).single().onClick(line)
        val web = AppDriver.awaitStarted(10000)!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://example.com/lazada/seller-center", web.getStringExtra("url"))
    }
}
