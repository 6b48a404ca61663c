/*
 * Holds cookies in a map keyed by name, domain and path, and mirrors persistent ones to private
 * shared preferences under the same key. The constructor restores the saved ones. saveFromResponse
 * adds or replaces entries and updates the preferences. loadForRequest first drops expired cookies
 * from both stores, then returns those that match the request URL. Both methods lock the same
 * instance, so the map is never changed by two calls at once.
 */
package cookie

import android.content.Context
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Keeps the cookies servers set, across launches, in the app's preferences. Persistent cookies are
 * saved until they expire; session cookies live as long as the process.
 */
class PersistentCookieJar(context: Context) : CookieJar {

    private val prefs = context.getSharedPreferences("http_cookies", Context.MODE_PRIVATE)
    private val cookies = mutableMapOf<String, Cookie>()

    init {
        // Only a placeholder whose host is replaced for each stored key, because Cookie.parse
        // needs a URL to judge the cookie against.
        val url = HttpUrl.Builder().scheme("https").host("localhost").build()
        for ((key, value) in prefs.all) {
            // Keys have the form name|domain|path, so the text between the first and second bar is
            // the domain.
            val host = key.substringAfter('|').substringBefore('|')
            // Entries that are not strings, or that no longer parse, are skipped and stay in the
            // preferences unread.
            val cookie = Cookie.parse(url.newBuilder().host(host).build(), value as? String ?: continue) ?: continue
            cookies[key] = cookie
        }
    }

    private fun keyOf(cookie: Cookie) = "${cookie.name}|${cookie.domain}|${cookie.path}"

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) {
            val key = keyOf(cookie)
            this.cookies[key] = cookie
            // A session cookie removes any saved copy under its key, so it is not restored after a
            // restart.
            if (cookie.persistent) editor.putString(key, cookie.toString()) else editor.remove(key)
        }
        editor.apply()
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        // A cookie counts as expired once its expiresAt is earlier than now.
        val expired = cookies.filterValues { it.expiresAt < now }.keys
        if (expired.isNotEmpty()) {
            val editor = prefs.edit()
            expired.forEach { cookies.remove(it); editor.remove(it) }
            editor.apply()
        }
        // Cookie.matches applies the domain, path and secure rules to the request URL.
        return cookies.values.filter { it.matches(url) }
    }
}
