/*
 * Sets up the OkHttpClient.Builder for the app's network layer. Calling the object runs configure.
 * It sets 30-second timeouts, a disk cache and a persistent cookie jar, and passes the builder to
 * HttpClientConfigurator. It then adds a User-Agent header interceptor and registers a converter,
 * an error handler and a loading-dialog factory through builder extensions. As a Function1, an
 * instance can go wherever a builder-configuring lambda is expected, which is how NetInitializer
 * uses it.
 */
package app.desty.chat.common.initializer

import android.app.Dialog
import android.content.Context
import android.os.Build
import app.chat.util.HttpClientConfigurator
import app.desty.chat.common.widget.LoadingDialog
import cookie.PersistentCookieJar
import java.util.concurrent.TimeUnit.SECONDS
import network.ActivityStack
import crash.CrashReporter
import network.HeaderInterceptor
import okhttp.ext.configureLogging
import okhttp.ext.registerConverter
import okhttp.ext.registerDialogFactory
import okhttp.ext.registerHandler
import okhttp.ext.registerInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import util.ResourceHelper

class HttpClientConfig(private val context: Context) : Function1<OkHttpClient.Builder, Unit> {

    override operator fun invoke(builder: OkHttpClient.Builder) = configure(builder)

    fun configure(builder: OkHttpClient.Builder) {
        builder.connectTimeout(30, SECONDS)
        builder.readTimeout(30, SECONDS)
        builder.writeTimeout(30, SECONDS)
        // Cache size is 128 * 1024 * 1024 = 134,217,728 bytes (128 MiB); the L suffix makes the
        // product a Long.
        builder.cache(Cache(context.cacheDir, 128 * 1024 * 1024L))
        builder.configureLogging(false)
        builder.cookieJar(PersistentCookieJar(context))
        // Runs after the settings above, so anything it sets on the builder can replace those
        // timeouts, that cache or that cookie jar.
        HttpClientConfigurator.configureHttpClient(context, builder)
        // Gives a string such as "DestyChat/1.5.3 (brand;Android 14)", built from the device brand
        // and OS release.
        val userAgent = ResourceHelper.format(
            "DestyChat/%s (%s;Android %s)", "1.5.3",
            Build.BRAND, Build.VERSION.RELEASE
        )
        builder.registerInterceptor(HeaderInterceptor(userAgent, "1.5.3", 10503003))
        builder.registerConverter(ActivityStack())
        builder.registerHandler(CrashReporter.defaultHandler)
        // Loading dialog shown while a request runs; the user cannot dismiss it
        builder.registerDialogFactory(fun(activity): Dialog {
            val dialog = LoadingDialog(activity)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            return dialog
        })
    }
}
