package app.net2

import com.drake.net.exception.URLParseException
import com.drake.net.request.UrlRequest
import okhttp3.HttpUrl

/** A query-parameter request built through CallUtils: its [path] and cancel [group] are plain properties. */
open class ApiRequest : UrlRequest() {

    @set:JvmName("assignPath")
    var path: String? = null
        set(value) {
            field = value
            setPath(value)
        }

    @set:JvmName("assignGroup")
    var group: Any? = null
        set(value) {
            field = value
            setGroup(value)
        }

    /** The URL being built, to add query parameters to. */
    fun urlBuilder(): HttpUrl.Builder = httpUrl ?: throw URLParseException("Invalid request URL: $path")
}
