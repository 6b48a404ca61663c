package app.net2

import com.drake.net.request.BodyRequest

/** A body request built through CallUtils: its [path] and cancel [group] are plain properties. */
class HttpRequestBuilder : BodyRequest() {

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
}
