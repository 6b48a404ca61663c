/*
 * Registers one new LifecycleCallbacks instance on the given application.
 */
package app.launcher

import android.app.Application

object ActivityLifecycleRegistrar {
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(LifecycleCallbacks())
    }
}
