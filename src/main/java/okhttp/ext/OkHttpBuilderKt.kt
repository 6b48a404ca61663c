package okhttp.ext

import app.net.NetConfig
import app.net.interceptor.DefaultInterceptor
import com.drake.net.interceptor.RequestInterceptor
import app.net.support.DialogFactory
import app.net.support.NetErrorHandler
import convert.NetConverter
import okhttp3.OkHttpClient

/**
 * File: OkHttpBuilderKt.kt
 * Purpose: Provides extension helpers for configuring OkHttp builders
 *          with the shared network infrastructure components.
 */
fun OkHttpClient.Builder.registerConverter(converter: NetConverter): OkHttpClient.Builder {
    // The converter is stored in the shared NetConfig, not on this builder, so it applies to every
    // client using that config; the builder is returned unchanged so calls can be chained.
    NetConfig.setConverter(converter)
    return this
}

/**
 * Configures logging behaviour for the shared network stack.
 */
fun OkHttpClient.Builder.configureLogging(
    enabled: Boolean,
    tag: String = NetConfig.logTag(),
): OkHttpClient.Builder {
    // When no tag is passed, the default reads the current tag back, so the existing tag is kept.
    NetConfig.setLoggingEnabled(enabled)
    NetConfig.setLogTag(tag)
    return this
}

/**
 * Replaces the shared dialog factory.
 */
fun OkHttpClient.Builder.registerDialogFactory(dialogFactory: DialogFactory): OkHttpClient.Builder {
    NetConfig.setDialogFactory(dialogFactory)
    return this
}

/**
 * Replaces the shared error handler.
 */
fun OkHttpClient.Builder.registerHandler(handler: NetErrorHandler): OkHttpClient.Builder {
    NetConfig.setErrorHandler(handler)
    return this
}

/**
 * Replaces the shared request interceptor.
 */
fun OkHttpClient.Builder.registerInterceptor(interceptor: RequestInterceptor): OkHttpClient.Builder {
    NetConfig.setRequestInterceptor(interceptor)
    return this
}

fun OkHttpClient.Builder.addDefaultInterceptor(): OkHttpClient.Builder {
    // Checking the builder's own list first means repeated calls add DefaultInterceptor only once.
    if (!interceptors().contains(DefaultInterceptor)) {
        addInterceptor(DefaultInterceptor)
    }
    return this
}
