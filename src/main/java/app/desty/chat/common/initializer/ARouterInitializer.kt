/*
 * Startup initializer that registers routes and then initializes ARouter with the application
 * context. Listing ConfigInitializer as a dependency makes the startup library run that
 * initializer first.
 */
package app.desty.chat.common.initializer

import android.app.Application
import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.register.RouteRegistry
import androidx.startup.Initializer

class ARouterInitializer : Initializer<String> {
    override fun create(context: Context): String {
        Log.i("Initializer", "RouterInitializer:create")
        RouteRegistry.register(context)
        ARouter.init(context.applicationContext as Application)
        return "ARouterInit"
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(ConfigInitializer::class.java)
    }
}
