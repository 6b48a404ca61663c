package app.desty.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.AppVersion
import stubserver.StubServer

/**
 * Starts the app as a launcher would, against the backend stand-in on 127.0.0.1: creates the
 * manifest's providers, resumes the launcher activity, then follows every activity the app starts,
 * printing what each screen shows and writing a screenshot of the last one (target/screen.png).
 * Not one of the tests (its name does not end in Test): run it with  mvn -q test -Dtest=StartApp
 * -Dstart.seconds=N keeps the main looper running N seconds of (fake) time on each screen;
 * -Dstart.newer makes the server hold a newer release (the upgrade prompt); -Dstart.offline points
 * the app at a closed port (the no-internet dialog).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {

    companion object {
        private var server: StubServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            if (System.getProperty("start.offline") != null) {
                // nothing listens on port 9 (discard): every request fails
                System.setProperty("chat.api.url", "http://127.0.0.1:9/")
            } else if (System.getProperty("chat.api.url") == null) {
                server = StubServer.start(0)
                System.setProperty("chat.api.url", server!!.url())
                System.setProperty("chat.socket.host", "127.0.0.1")
                System.setProperty("chat.socket.port", server!!.socket().port().toString())
                if (System.getProperty("start.newer") != null) {
                    server!!.data().setLatestVersion(AppVersion("9.0.0", AppVersion.APP_VERSION_CODE + 1, 0L,
                        "Version 9.0.0", "https://www.chat.example/download", ""))
                }
            }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.stop()
        }
    }

    @Test
    fun start() {
        val launch = AppDriver.launcherIntent()
        println("[start] application=${AppDriver.app.javaClass.name} launcher=${launch.component!!.className} api=${System.getProperty("chat.api.url")}")
        AppDriver.createProviders()
        AppDriver.serveBinding(app.desty.chat.core.service.SocketService::class.java)
        val millis = System.getProperty("start.seconds", "3").toLong() * 1000
        var intent: Intent? = launch
        var last: Activity? = null
        var screens = 0
        while (intent != null && screens < 10) {
            val activity = AppDriver.launch(intent)
            screens++
            last = activity
            // a dialog on top is answered with its last button (Next, Later, ...) until none is left
            for (step in 0 until 10) {
                AppDriver.idle(millis)
                show(activity)
                val dialog = AppDriver.shownDialog() ?: break
                val button = AppDriver.lastButton(dialog.window!!.decorView) ?: break
                if (!button.isEnabled) continue // a countdown holds it
                println("[start] tap \"${button.text}\"")
                button.performClick()
            }
            intent = AppDriver.nextStarted()
            if (intent != null && intent.component == null) {
                println("[start] leaves the app: $intent")
                intent = null
            }
        }
        last?.let { screenshot(it) }
    }

    private fun show(activity: Activity) {
        println("[start] activity=${activity.javaClass.name} finishing=${activity.isFinishing}")
        dump(activity.window.decorView, 0)
        AppDriver.shownDialog()?.let {
            println("[start] dialog=${it.javaClass.name}")
            dump(it.window!!.decorView, 0)
        }
    }

    private fun screenshot(activity: Activity) {
        val root = activity.window.decorView
        if (root.width == 0 || root.height == 0) return
        val out = File(System.getProperty("start.png", "target/screen.png"))
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        out.parentFile?.mkdirs()
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] screenshot: ${out.absolutePath}")
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID) try { " #" + v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" } else ""
        val text = if (v is TextView && v.text.isNotEmpty()) " \"${v.text}\"" else ""
        if (depth > 0 || text.isNotEmpty()) println("[screen] " + "  ".repeat(depth) + v.javaClass.simpleName + id + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
