package app.net.interceptor

import app.net.CallUtils
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each request with its status and time when network logging is on (NetConfig.isDebug). */
object DefaultInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = chain.proceed(request)
        CallUtils.log("${request.method} ${request.url} -> ${response.code} (${(System.nanoTime() - start) / 1_000_000} ms)")
        return response
    }
}
