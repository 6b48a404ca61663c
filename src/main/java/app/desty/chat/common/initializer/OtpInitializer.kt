/*
 * Startup initializer that runs once ConfigInitializer and LogInitializer are done. It calls
 * SignUtils.loadImage with the default avatar drawable and returns its own class name.
 */
package app.desty.chat.common.initializer

import android.content.Context
import androidx.startup.Initializer
import sign.SignUtils
import app.desty.chat.R

class OtpInitializer : Initializer<String> {
    override fun create(context: Context): String {
        SignUtils.loadImage(context, R.drawable.ic_default_avatar, 1)
        return OtpInitializer::class.java.simpleName
    }

    override fun dependencies(): List<Class<out Initializer<*>?>> = listOf(
        ConfigInitializer::class.java,
        LogInitializer::class.java
    )
}
