/*
 * Sets up each process of the app when it starts. It supplies WorkManager's configuration and
 * registers activity lifecycle callbacks in every process. Only a process that is not secondary
 * also runs the config, routing, log and network initializers and then Firebase. Each process
 * finally logs its name and attaches it to Crashlytics reports.
 */
package app.desty.chat

import androidx.multidex.MultiDexApplication
import androidx.startup.AppInitializer
import androidx.work.Configuration
import app.chat.util.AppStack
import app.desty.chat.common.initializer.ARouterInitializer
import app.desty.chat.common.initializer.ConfigInitializer
import app.desty.chat.common.initializer.LogInitializer
import app.desty.chat.common.initializer.NetInitializer
import app.desty.sdk.logcat.Logger2
import app.launcher.ActivityLifecycleRegistrar
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import utils.ProcessUtils

class ChatApplication : MultiDexApplication(), Configuration.Provider {

    /**
     * WorkManager reads this through Configuration.Provider; the custom getter builds a new
     * Configuration on each access.
     */
    override val workManagerConfiguration get() =
        Configuration.Builder()
            .setMinimumLoggingLevel(android.util.Log.DEBUG)
            .build()

    override fun onCreate() {
        super.onCreate()
        ActivityLifecycleRegistrar.register(this)
        registerActivityLifecycleCallbacks(AppStack.getLifecycleCallbacks())
        // Secondary processes skip the component initializers and the Firebase setup.
        if (!ProcessUtils.isSecondaryProcess()) {
            // initializeComponent is called in the listed order, with ConfigInitializer first and
            // NetInitializer last.
            AppInitializer.getInstance(this).run {
                initializeComponent(ConfigInitializer::class.java)
                initializeComponent(ARouterInitializer::class.java)
                initializeComponent(LogInitializer::class.java)
                initializeComponent(NetInitializer::class.java)
            }
            FirebaseApp.initializeApp(this)
        }
        Logger2.info("CurrentProcessName:" + ProcessUtils.getCurrentProcessName())
        FirebaseCrashlytics.getInstance().setCustomKey("process", ProcessUtils.getCurrentProcessName())
    }
}
