package app.net

import android.app.Application
import android.content.Context
import app.net.support.DialogFactory
import app.net.support.NetErrorHandler
import com.drake.net.interceptor.RequestInterceptor
import convert.NetConverter
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * The app's network set-up: the base URL, the OkHttp client and the converter, error handler,
 * loading dialog and request interceptor every request of the Net library goes through.
 */
object NetConfig {

    lateinit var app: Application
        private set

    /** Whether requests and errors are logged (see CallUtils.log). */
    var isDebug: Boolean = false
        private set

    private var logTag: String = "Net"

    fun logTag(): String = logTag

    fun setLogTag(tag: String) {
        logTag = tag
    }

    fun setLoggingEnabled(enabled: Boolean) {
        isDebug = enabled
    }

    /** The calls queued or running now on the client. */
    val runningCalls: MutableList<WeakReference<Call>>
        get() = com.drake.net.NetConfig.okHttpClient.dispatcher.let { d ->
            (d.queuedCalls() + d.runningCalls()).mapTo(mutableListOf()) { WeakReference(it) }
        }

    /** [host] is the base URL relative paths resolve against; [config] sets up the client. */
    fun initialize(host: String, context: Context, config: OkHttpClient.Builder.() -> Unit) {
        app = context.applicationContext as Application
        com.drake.net.NetConfig.host = host
        com.drake.net.NetConfig.okHttpClient = OkHttpClient.Builder().apply(config).build()
    }

    fun setConverter(converter: NetConverter) {
        com.drake.net.NetConfig.converter = object : com.drake.net.convert.NetConverter {
            override fun <R> onConvert(succeed: Type, response: Response): R? = converter.convert(succeed, response)
        }
    }

    fun setErrorHandler(handler: NetErrorHandler) {
        com.drake.net.NetConfig.errorHandler = handler::onError
    }

    fun setDialogFactory(factory: DialogFactory) {
        com.drake.net.NetConfig.dialogFactory = factory::createDialog
    }

    fun setRequestInterceptor(interceptor: RequestInterceptor) {
        com.drake.net.NetConfig.requestInterceptor = interceptor
    }
}
