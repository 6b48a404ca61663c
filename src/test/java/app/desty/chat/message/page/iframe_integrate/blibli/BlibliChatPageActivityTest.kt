/*
 * Drives the Blibli chat page under Robolectric for account 100001 signed in against the stub
 * server, with the process name set to the app's ":web" process before any page opens. Each test
 * launches the activity with the store's ShopId and polls the view tree for its WebView. The first
 * test checks the loaded URL and how the page's WebViewClient treats a plain redirect and a
 * sign-in redirect. The second changes the server's store data to get the expired and not-bound
 * error texts.
 */
package app.desty.chat.message.page.iframe_integrate.blibli

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.R
import app.desty.chat.SignIn
import app.settings.UserSession
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication

/** A Blibli store's web chat page, in the app's ":web" process, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class BlibliChatPageActivityTest : AppTest() {

    @Before
    fun start() {
        UserSession.logout()
        AppDriver.createProviders()
        SignIn.asAccount(server.data(), "100001")
        // Robolectric then reports this process name for the activities launched afterwards, so it
        // is set only after sign-in and provider set-up are done.
        ShadowApplication.setProcessName(AppDriver.app.packageName + ":web")
    }

    private fun open() = AppDriver.launch(Intent(AppDriver.app, BlibliChatPageActivity::class.java).putExtra("ShopId", "100001-blibli"))

    /**
     * Depth-first search for the first WebView under v; it returns null while none is attached
     * yet, which lets the polling below simply retry.
     */
    private fun webView(v: View): WebView? {
        if (v is WebView) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) webView(v.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * A bare request for calling shouldOverrideUrlLoading directly: a main-frame GET redirect with
     * no gesture and no headers, where only the URL varies.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun theStoresChatLoadsAndASignInRedirectFetchesAFreshSignIn() {
        val page = open()
        var web: WebView? = null
        // The decor view is searched again on every pass because the WebView may be added after
        // launch; polling stops once a WebView has loaded any URL, within 8000 ms.
        assertTrue(AppDriver.idleUntil(8000) { web = webView(page.window.decorView); web?.let { shadowOf(it).lastLoadedUrl } != null })
        val first = shadowOf(web!!).lastLoadedUrl
        // The URL itself is the failure message; it must start with the server's base URL and
        // carry the store's shop parameter.
        assertTrue(first, first.startsWith(server.url()) && "shop=100001-blibli" in first)
        val client = shadowOf(web!!).webViewClient
        // A conversation URL is left to the WebView (false), while a sign-in URL is taken over
        // (true) and must lead to a different URL being loaded within 5000 ms.
        assertFalse(client.shouldOverrideUrlLoading(web, request(server.url() + "conversations/42")))
        assertTrue(client.shouldOverrideUrlLoading(web, request(server.url() + "sign-in?next=chat")))
        assertTrue(AppDriver.idleUntil(5000) { shadowOf(web!!).lastLoadedUrl != first })
        assertNotEquals(first, shadowOf(web!!).lastLoadedUrl)
    }

    @Test
    fun theServersResultCodesGiveThePageItsErrorStates() {
        // expire 0 on the server's store makes the page show the expired text.
        server.data().chat().store("100001-blibli").expire = 0
        var page = open()
        val expired = page.getString(R.string.message_iframe_integrate_blibli_store_expired)
        assertTrue(AppDriver.idleUntil(8000) { expired in AppDriver.texts(page.window.decorView) })
        server.data().chat().store("100001-blibli").expire = 1
        // With the store valid again, state 60002 gives the not-bound text instead.
        server.data().setBlibliState("100001-blibli", 60002)
        page = open()
        val notBound = page.getString(R.string.message_iframe_integrate_blibli_not_bind_client)
        assertTrue(AppDriver.idleUntil(8000) { notBound in AppDriver.texts(page.window.decorView) })
        // no refresh for a client the seller must bind in the marketplace
        assertTrue(page.getString(R.string.commerce_blibli_refresh) !in AppDriver.texts(page.window.decorView))
        // Puts the store's Blibli state back to 0, so later opens of this store don't get the
        // 60002 code.
        server.data().setBlibliState("100001-blibli", 0)
    }
}
