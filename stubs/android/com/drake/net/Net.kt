// Stand-in for drake Net's Net object (the library is not served): only what the app calls.
package com.drake.net

import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.RequestGroup
import com.drake.net.request.UrlRequest

object Net {

    /** A GET request for [path]; [block] configures it. Run it with execute/toResult. */
    @JvmStatic
    @JvmOverloads
    fun get(path: String, tag: Any? = null, block: (UrlRequest.() -> Unit)? = null): UrlRequest {
        return UrlRequest().apply {
            setPath(path)
            method = Method.GET
            tag(tag)
            block?.invoke(this)
        }
    }

    /** A POST request for [path]; [block] configures it. Run it with execute/toResult. */
    @JvmStatic
    @JvmOverloads
    fun post(path: String, tag: Any? = null, block: (BodyRequest.() -> Unit)? = null): BodyRequest {
        return BodyRequest().apply {
            setPath(path)
            method = Method.POST
            tag(tag)
            block?.invoke(this)
        }
    }

    /**
     * Cancels the queued and running calls of the configured client whose group (see BaseRequest.setGroup)
     * equals [group]. Returns whether any call was cancelled.
     */
    @JvmStatic
    fun cancelGroup(group: Any?): Boolean {
        if (group == null) return false
        val dispatcher = NetConfig.okHttpClient.dispatcher
        var cancelled = false
        for (call in dispatcher.queuedCalls() + dispatcher.runningCalls()) {
            if (call.request().tag(RequestGroup::class.java)?.id == group) {
                call.cancel()
                cancelled = true
            }
        }
        return cancelled
    }
}
