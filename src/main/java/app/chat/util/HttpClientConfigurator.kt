package app.chat.util

import android.content.Context
import okhttp3.OkHttpClient

/**
 * HTTP 客戶端配置器
 */
object HttpClientConfigurator {

    /**
     * 目前不對 [okHttpBuilder] 做額外配置。
     */
    fun configureHttpClient(context: Context, okHttpBuilder: OkHttpClient.Builder) {
    }
}
