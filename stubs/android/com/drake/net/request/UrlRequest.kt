// Stand-in for drake Net's UrlRequest (the library is not served): only what the app calls.
package com.drake.net.request

import okhttp3.Request

/** A request whose parameters go into the URL's query (GET). */
open class UrlRequest : BaseRequest() {

    override fun param(name: String, value: String?) {
        httpUrl?.setQueryParameter(name, value ?: return)
    }

    override fun param(name: String, value: Number?) {
        httpUrl?.setQueryParameter(name, value?.toString() ?: return)
    }

    override fun param(name: String, value: Boolean?) {
        httpUrl?.setQueryParameter(name, value?.toString() ?: return)
    }

    override fun buildRequest(): Request = okHttpRequest.url(buildUrl()).method(method.name, null).build()
}
