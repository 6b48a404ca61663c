package app.desty.chat.setting.page.bind

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.desty.chat.AppDriver
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.robolectric.Shadows.shadowOf

/**
 * The seller's part of connecting a store: on the bind page, tap Connect; on the marketplace's sign-in page the web
 * view opened, submit the store's name; the marketplace's redirect then starts loading in the web view. Robolectric's
 * web view loads nothing, so the page is fetched from the stand-in as the web view would and its redirect handed to
 * the web view's client. Returns the bind page's result for the page that opened it.
 */
object Marketplace {

    fun connect(bindPage: Activity, shopName: String): Pair<Int, Intent?> {
        AppDriver.viewWithText(bindPage.window.decorView, "Connect")!!.performClick()
        var webView: WebView? = null
        check(AppDriver.idleUntil(10000) {
            webView = find(bindPage.window.decorView)
            webView?.let { shadowOf(it).lastLoadedUrl } != null
        }) { "the bind page opened no sign-in page" }
        val web = webView!!
        val signInUrl = URL(shadowOf(web).lastLoadedUrl)
        val form = fetch(signInUrl, null)
        check(form.first == 200) { "sign-in page answered ${form.first}" }
        val state = Regex("name=\"state\" value=\"([^\"]*)\"").find(form.second)!!.groupValues[1]
        val action = Regex("action=\"([^\"]*)\"").find(form.second)!!.groupValues[1]
        val body = "state=" + enc(state) + "&shopName=" + enc(shopName)
        val answer = fetch(URL(signInUrl, action), body)
        check(answer.first == 302) { "sign-in answered ${answer.first}: ${answer.second}" }
        shadowOf(web).webViewClient.onPageStarted(web, answer.third, null)
        AppDriver.idle(300)
        check(bindPage.isFinishing) { "the bind page stayed open after the redirect" }
        return shadowOf(bindPage).resultCode to shadowOf(bindPage).resultIntent
    }

    /** Hands the bind page's result back to the page that started it, as the system does when it finishes. */
    fun returnResult(caller: Activity, bindIntent: Intent, result: Pair<Int, Intent?>) {
        shadowOf(caller).receiveResult(bindIntent, result.first, result.second)
    }

    private fun find(v: View): WebView? {
        if (v is WebView) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    /** GET, or POST of a form when [form] is given; redirects are not followed. (status, body, Location) */
    private fun fetch(url: URL, form: String?): Triple<Int, String, String?> {
        val c = url.openConnection() as HttpURLConnection
        c.instanceFollowRedirects = false
        if (form != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { it.write(form.toByteArray()) }
        }
        val status = c.responseCode
        val text = (if (status < 400) c.inputStream else c.errorStream)?.use { it.readBytes().decodeToString() }.orEmpty()
        return Triple(status, text, c.getHeaderField("Location"))
    }
}
