// Stand-in for drake Net's RequestInterceptor (the library is not served): only what the app calls.
package com.drake.net.interceptor

import com.drake.net.request.BaseRequest

/** Set as NetConfig.requestInterceptor; sees (and may change) every request before it is built. */
fun interface RequestInterceptor {
    fun interceptor(request: BaseRequest)
}
