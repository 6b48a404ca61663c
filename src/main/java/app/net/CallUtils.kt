package app.net

import android.util.Log
import app.net2.HttpMethod
import app.net2.HttpRequestBuilder
import app.net2.QueryParams
import app.net2.ResponseConverter

object CallUtils {

    /**
     * To cancel all running calls with the specified [group].
     * Calls that are no longer referenced are dropped from the running list.
     * @return `true` if any call is canceled, `false` otherwise
     */
    @JvmStatic
    fun cancelCalls(group: Any?): Boolean {
        // A null group never matches, so nothing is canceled.
        if (group == null) {
            return false
        }
        var cancel = false
        val iterator = NetConfig.runningCalls.iterator()
        while (iterator.hasNext()) {
            val call = iterator.next().get()
            // Entries whose call is gone are pruned, even when no group matches.
            if (call == null) {
                iterator.remove()
                continue
            }
            // Groups are compared with equals, so an equal but distinct tag also cancels.
            if (group == ResponseConverter.groupOf(call.request())) {
                call.cancel()
                iterator.remove()
                cancel = true
            }
        }
        return cancel
    }

    /**
     * In debug mode, logs [message] with the caller's location, or the stack trace if [message] is a [Throwable].
     */
    @JvmStatic
    fun log(message: Any) {
        if (NetConfig.isDebug) {
            val text = message.run {
                if (this is Throwable) stackTraceToString() else {
                    // Frame 0 is this method, so frame 1 is the caller, e.g. "loaded
                    // (Repo.kt:42)".
                    val des = Throwable().stackTrace.getOrNull(1).run {
                        if (this == null) "" else " ($fileName:$lineNumber)"
                    }
                    "${toString()}$des"
                }
            }
            Log.d(NetConfig.logTag(), text)
        }
    }

    /**
     * To create a `GET` request builder with the specified [path] and [tag].
     */
    @JvmStatic
    @JvmOverloads
    fun get(path: String, tag: Any? = null, block: (QueryParams.() -> Unit)? = null): QueryParams {
        return QueryParams().apply {
            this.path = path
            method = HttpMethod.GET
            this.group = tag
            // Runs last, so the block may override path, method or group.
            block?.invoke(this)
        }
    }

    /**
     * To create a `POST` request builder with the specified [path] and [tag].
     */
    @JvmStatic
    @JvmOverloads
    fun post(path: String, tag: Any? = null, block: (HttpRequestBuilder.() -> Unit)? = null): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            this.path = path
            method = HttpMethod.POST
            this.group = tag
            block?.invoke(this)
        }
    }
}
