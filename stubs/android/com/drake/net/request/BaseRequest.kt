// Stand-in for drake Net's BaseRequest (the library is not served): only what the app calls, sent with OkHttp.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.exception.URLParseException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.reflect.KType
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

abstract class BaseRequest {

    /** URL being built: host + path, plus query parameters. Null while the path is not a valid URL. */
    protected var httpUrl: HttpUrl.Builder? = null
    private var path: String? = null

    /** The OkHttp request being built (headers, tags). */
    open var okHttpRequest: Request.Builder = Request.Builder()

    /** Client the request is executed with. */
    open var okHttpClient: OkHttpClient = NetConfig.okHttpClient

    open var method: Method = Method.GET

    /** Sets the URL: [path] itself when absolute, else joined to NetConfig.host. */
    fun setPath(path: String?) {
        this.path = path
        val value = path.orEmpty()
        val url = value.toHttpUrlOrNull() ?: run {
            val host = NetConfig.host
            val joined = when {
                host.endsWith("/") && value.startsWith("/") -> host + value.substring(1)
                host.isEmpty() || host.endsWith("/") || value.startsWith("/") -> host + value
                else -> "$host/$value"
            }
            joined.toHttpUrlOrNull()
        }
        httpUrl = url?.newBuilder()
    }

    /** Puts the request in a group; Net.cancelGroup(group) cancels every call of that group. */
    fun setGroup(id: Any?) {
        okHttpRequest.tag(RequestGroup::class.java, RequestGroup(id))
    }

    /** Attaches an object tag to the request (OkHttp's Request.tag()). */
    fun tag(tag: Any?) {
        okHttpRequest.tag(tag)
    }

    /** Sets header [name] to [value], replacing earlier values; null removes it. */
    fun setHeader(name: String, value: String?) {
        if (value == null) okHttpRequest.removeHeader(name) else okHttpRequest.header(name, value)
    }

    /** Adds a value for header [name]; null is ignored. */
    fun addHeader(name: String, value: String?) {
        okHttpRequest.addHeader(name, value ?: return)
    }

    /** Sets URL query parameter [name], on a body request too (whose params travel in the body); null leaves it out. */
    fun setQuery(name: String, value: String?) {
        httpUrl?.setQueryParameter(name, value ?: return)
    }

    abstract fun param(name: String, value: String?)

    abstract fun param(name: String, value: Number?)

    abstract fun param(name: String, value: Boolean?)

    /** Builds the OkHttp request; throws URLParseException when the path is not a valid URL. */
    abstract fun buildRequest(): Request

    /** The request URL; throws URLParseException when the path is not a valid URL. */
    protected fun buildUrl(): HttpUrl =
        httpUrl?.build() ?: throw URLParseException("Invalid request URL: ${NetConfig.host} + $path")

    /** Sends the request on the current thread and returns the response converted to [M]. */
    inline fun <reified M> execute(): M = executeAs(typeOf<M>())

    /** Like [execute], but returns a failure instead of throwing. */
    inline fun <reified M> toResult(): Result<M> = try {
        Result.success(executeAs(typeOf<M>()))
    } catch (e: Throwable) {
        Result.failure(e)
    }

    @PublishedApi
    @OptIn(ExperimentalStdlibApi::class)
    internal fun <M> executeAs(type: KType): M {
        NetConfig.requestInterceptor?.interceptor(this)
        okHttpRequest.setKType(type)
        val request = buildRequest()
        val call = okHttpClient.newCall(request)
        val response = try {
            call.execute()
        } catch (e: SocketTimeoutException) {
            throw NetSocketTimeoutException(request, e.message, e)
        } catch (e: ConnectException) {
            throw NetConnectException(request, e.message, e)
        } catch (e: UnknownHostException) {
            throw e
        } catch (e: IOException) {
            if (call.isCanceled()) throw CancellationException("Request cancelled: ${request.url}")
            throw HttpFailureException(request, e.message, e)
        }
        try {
            @Suppress("UNCHECKED_CAST")
            return response.request.converter().onConvert<M>(type.javaType, response) as M
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
}
