/*
 * Returns this client if it already holds DefaultInterceptor, otherwise a rebuilt copy that adds
 * it.
 */
package okhttp.ext

import app.net.interceptor.DefaultInterceptor
import okhttp3.OkHttpClient

fun OkHttpClient.withDefaultInterceptor(): OkHttpClient {
    return if (!interceptors.contains(DefaultInterceptor)) {
        newBuilder().addInterceptor(DefaultInterceptor).build()
    } else this
}
