/*
 * Opens a URL on the test server through WebViewCacheCleaner.openWebView and checks that the
 * started WebViewActivity loaded that exact URL with JavaScript on. The welcome page is launched
 * first and every activity it started is drained, so the next started intent is the web page's.
 */
package app.desty.chat.common.page

import android.content.Intent
import android.webkit.WebView
import app.chat.util.WebViewCacheCleaner
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.welcome.WelcomeActivity
import app.settings.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The in-app web page opened through WebViewCacheCleaner.openWebView. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest : AppTest() {

    @Test
    fun openWebViewShowsThePageWithJavaScriptOn() {
        UserSession.logout()
        AppDriver.createProviders()
        AppDriver.launch(Intent(AppDriver.app, WelcomeActivity::class.java))
        AppDriver.idle(300)
        // Drains the welcome page's own started activities; otherwise nextStarted below would
        // return one of them.
        while (AppDriver.nextStarted() != null) Unit
        val url = server.url() + "guide/lazada"
        WebViewCacheCleaner.openWebView(url)
        val started = AppDriver.nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        val page = AppDriver.launch(started)
        AppDriver.idle(300)
        val web = findWebView(page.window.decorView)!!
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
    }

    /**
     * Depth-first search of the view tree that returns the first WebView, visible or not, or null.
     */
    private fun findWebView(v: android.view.View): WebView? {
        if (v is WebView) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findWebView(v.getChildAt(i))?.let { return it }
        return null
    }
}
