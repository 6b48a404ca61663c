/*
 * Makes Glide fetch GlideUrl images through an OkHttp client that runs OssHostInterceptor on every
 * request.
 */
package app.desty.chat.common.utils.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl as ImageUrl
import com.bumptech.glide.module.AppGlideModule
import okhttp3.OkHttpClient
import app.desty.oss.OssHostInterceptor
import java.io.InputStream

@GlideModule
class OkHttpModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val factory = OkHttpUrlLoader.Factory(
            OkHttpClient.Builder().addInterceptor(OssHostInterceptor()).build()
        )
        // prepend puts this loader ahead of those already registered for GlideUrl to InputStream,
        // so Glide tries it first.
        registry.prepend(ImageUrl::class.java, InputStream::class.java, factory)
    }
}
