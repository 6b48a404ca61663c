/*
 * Checks the upgrade prompt when the server offers a release newer than the installed build. The
 * test signs out, marks announcements 1 and 2 as read, creates the providers and launches the app.
 * It then taps Update now, and with no market app installed it expects a market search for the
 * package. The After hook puts release 1.5.3 back on the class's shared server data.
 */
package app.chat.util

import android.content.Intent
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.settings.AnnouncementConfig
import app.settings.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppVersion

/** The upgrade prompt's market link, with the store search when no market app takes it. */
@RunWith(RobolectricTestRunner::class)
class AppJumperTest : AppTest() {

    @After
    fun restoreRelease() {
        server.data().setLatestVersion(AppVersion("1.5.3", AppVersion.APP_VERSION_CODE, 10500000L, "Version 1.5.3", "", ""))
    }

    @Test
    fun updateNowOpensTheMarketSearchForThePackageWhenNoMarketAppIsThere() {
        // This is one above the installed version code, so the app treats the release as newer.
        val next = AppVersion.APP_VERSION_CODE + 1
        server.data().setLatestVersion(AppVersion("9.0.0", next, 10500000L, "Version 9.0.0",
            "https://www.chat.example/download", "market://details?id=app.desty.chat"))
        UserSession.logout()
        AnnouncementConfig.addReadId(1)
        AnnouncementConfig.addReadId(2)
        AppDriver.createProviders()
        AppDriver.launch(AppDriver.launcherIntent())
        // The launcher activity starts another one, and launching that intent follows the hop.
        AppDriver.launch(AppDriver.nextStarted()!!)
        assertTrue(AppDriver.idleUntil(5000) { AppDriver.shownDialog()?.let { "Version 9.0.0" in AppDriver.texts(it.window!!.decorView) } == true })
        AppDriver.viewWithText(AppDriver.shownDialog()!!.window!!.decorView, "Update now")!!.performClick()
        var opened: Intent? = null
        // The takeIf drops starts that are not ACTION_VIEW, and the loop keeps polling until a
        // view intent appears.
        assertTrue(AppDriver.idleUntil(3000) { opened = shadowOf(AppDriver.app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }; opened != null })
        assertEquals("market://search?q=app.desty.chat", opened!!.dataString)
    }
}
