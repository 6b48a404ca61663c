/*
 * Records each activity's lifecycle transitions as log lines, so the order in which activities
 * were created, started, resumed, paused, stopped and destroyed can be read back from the app log;
 * it acts only once registered on the Application.
 */
package app.launcher

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.desty.sdk.logcat.Logger2

/** Writes each activity's lifecycle steps to the app log under the "Lifecycle" tag. */
class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Each message is the activity's simple class name and the step, e.g. "MainActivity paused",
     * so two instances of one class give identical lines.
     */
    private fun log(activity: Activity, step: String) =
        Logger2.logWithTag("Lifecycle", "${activity.javaClass.simpleName} $step")

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = log(activity, "created")

    override fun onActivityStarted(activity: Activity) = log(activity, "started")

    override fun onActivityResumed(activity: Activity) = log(activity, "resumed")

    override fun onActivityPaused(activity: Activity) = log(activity, "paused")

    override fun onActivityStopped(activity: Activity) = log(activity, "stopped")

    /**
     * Saving instance state is deliberately left out of the log.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = log(activity, "destroyed")
}
