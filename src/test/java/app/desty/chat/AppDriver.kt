package app.desty.chat

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.time.Duration
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.alibaba.android.arouter.core.LogisticsCenter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog

/** Drives the app under Robolectric as a device would: manifest providers, launched activities, dialogs. */
object AppDriver {

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Creates the manifest's content providers (androidx.startup's initializers run here). */
    fun createProviders() {
        val pkg = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        for (p in pkg.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(p.name) as Class<ContentProvider>).create(p)
        }
        // start-up work the app posts (ConfigInitializer's language switch) runs before the first activity, as on a device
        idle(500)
    }

    fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        ?: error("no MAIN/LAUNCHER activity in the merged manifest")

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Creates, starts and resumes the activity [intent] names. */
    fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(cls, intent).also { controllers += it }.setup().get()
    }

    private val services = mutableListOf<ServiceController<out android.app.Service>>()

    /**
     * Lets the app bind the manifest's service [cls] as on a device: Robolectric runs no other process, so the
     * service is created here and bindService hands the app its binder.
     */
    fun <T : android.app.Service> serveBinding(cls: Class<T>): T {
        val intent = Intent().setClassName(app.packageName, cls.name)
        val controller = Robolectric.buildService(cls, intent).create().also { services += it }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, controller.get().onBind(intent))
        return controller.get()
    }

    /** Pauses and resumes [activity] (as leaving and coming back to it does). */
    fun pauseAndResume(activity: Activity) {
        controllers.first { it.get() === activity }.pause().stop().restart().start().resume()
    }

    /**
     * Destroys every launched activity, so the next test starts with an empty stack, and forgets the start-up
     * done in this JVM (androidx.startup runs an initializer once per process, ARouter and WorkManager keep
     * their first Application), so the next test's ChatApplication and providers start everything again on its own app.
     */
    fun closeAll() {
        for (c in controllers.reversed()) runCatching { c.pause().stop().destroy() }
        controllers.clear()
        for (s in services) runCatching { s.destroy() }
        services.clear()
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        for (name in listOf("com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter")) {
            Class.forName(name).getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        LogisticsCenter.suspend()
        for (f in listOf("sDefaultInstance", "sDelegatedInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
        }
    }

    /** Runs the main looper for [millis] of fake time, letting answers from network threads land. */
    fun idle(millis: Long) {
        repeat((millis / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Idles until [done] holds, or [millis] of real time have passed; returns whether it held. */
    fun idleUntil(millis: Long, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            if (done()) return true
            idle(100)
        }
        return done()
    }

    /** The next activity the app started (Robolectric may record one start twice: the copies are dropped). */
    fun nextStarted(): Intent? {
        val started = shadowOf(app).nextStartedActivity
        while (started != null && shadowOf(app).peekNextStartedActivity()?.filterEquals(started) == true) {
            shadowOf(app).nextStartedActivity
        }
        return started
    }

    /** Idles until the app starts an activity, and returns its intent (null if none within [millis]). */
    fun awaitStarted(millis: Long = 5000): Intent? {
        var intent: Intent? = null
        idleUntil(millis) { intent = nextStarted(); intent != null }
        return intent
    }

    fun shownDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** The texts a view tree shows, in order. */
    fun texts(v: View): List<String> {
        if (v.visibility != View.VISIBLE) return emptyList()
        val own = if (v is TextView && v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()
        return own + if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
    }

    /** The visible text fields of a view tree, in order. */
    fun edits(v: View): List<EditText> {
        if (v.visibility != View.VISIBLE) return emptyList()
        if (v is EditText) return listOf(v)
        return if (v is ViewGroup) (0 until v.childCount).flatMap { edits(v.getChildAt(it)) } else emptyList()
    }

    /** The visible view showing exactly [text]. */
    fun viewWithText(v: View, text: String): TextView? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) viewWithText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The last visible clickable text of a view tree (a dialog's Next, OK or Later). */
    fun lastButton(v: View): TextView? {
        if (v.visibility != View.VISIBLE) return null
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) lastButton(v.getChildAt(i))?.let { return it }
        return if (v is TextView && v.isClickable && v.text.isNotEmpty()) v else null
    }

}
