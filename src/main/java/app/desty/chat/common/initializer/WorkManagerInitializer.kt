/*
 * Initializes WorkManager by hand with a configuration that logs at DEBUG level and above. It runs
 * after the log, ARouter, net and view initializers. Both periodic-work initializers depend on
 * this one, so they enqueue work only after it has run.
 */
package app.desty.chat.common.initializer

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager

class WorkManagerInitializer : Initializer<String> {

    override fun create(context: Context): String {
        Log.i("Initializer", "${WorkManagerInitializer::class.java.simpleName}:create")
        val configuration = Configuration.Builder()
            .setMinimumLoggingLevel(Log.DEBUG)
            .build()
        WorkManager.initialize(context, configuration)

        return WorkManagerInitializer::class.java.simpleName
    }

    override fun dependencies() = listOf(
        LogInitializer::class.java, ARouterInitializer::class.java, NetInitializer::class.java,
        ViewInitializer::class.java
    )
}
