/*
 * Startup initializer that runs after ConfigInitializer. It passes the app settings, the context
 * and a new HttpClientConfig to NetConfig.initialize, then returns its own class name as the
 * result.
 */
package app.desty.chat.common.initializer

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import app.net.NetConfig
import app.settings.AppSettings

class NetInitializer : Initializer<String> {

    override fun create(context: Context): String {
        Log.i("Initializer", "${NetInitializer::class.java.simpleName}:create")
        initNetwork(context)
        return NetInitializer::class.java.simpleName
    }

    override fun dependencies() = listOf(ConfigInitializer::class.java)

    private fun initNetwork(context: Context) {
        NetConfig.initialize(AppSettings.get(), context, HttpClientConfig(context))
    }
}
