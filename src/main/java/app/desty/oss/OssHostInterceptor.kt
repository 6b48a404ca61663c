/*
 * Redirects requests bound for Aliyun OSS hosts to a host configured per bucket in
 * AppConfig.cdnHost, switching them to https. All other requests pass through unchanged. A blank
 * result from resolveBucketHost means the original URL is kept.
 */
package app.desty.oss

import app.desty.sdk.logcat.Logger2
import app.filter.AppConfig
import okhttp3.Interceptor
import okhttp3.Response

class OssHostInterceptor : Interceptor {

    // Maps an Aliyun OSS host to the host configured for its bucket, or "" if none applies
    private fun resolveBucketHost(ossHost: String): String {

        return if (ossHost.endsWith("aliyuncs.com")) {
            // The bucket is the first dot-separated label, so "img.oss.aliyuncs.com" gives "img".
            val bucket = ossHost.split(".").getOrNull(0)
            AppConfig.cdnHost.optString(bucket)
        } else  ""


    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url

        // 动态构建最终URL
        val resolvedHost  = resolveBucketHost(url.host)
        if (resolvedHost.isNotBlank()) {
            // Only the scheme and host are replaced, and the path and query stay as they were.
            val newUrl = url.newBuilder()
                .scheme("https")
                .host(resolvedHost)
                .build()

            Logger2.n("Glide Interceptor:change url $url \nto $newUrl")
            val newRequest = chain.request().newBuilder()
                .url(newUrl)
                .build()
            return chain.proceed(newRequest)
        }
        Logger2.n("Glide Interceptor:keep original url $url")
        return chain.proceed(chain.request())
    }
}
