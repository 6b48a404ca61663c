/*
 * Starts the app with its API address set to a port that has just been closed. It checks that the
 * route page shows the no-internet dialog, that Retry brings up a different dialog, and that no
 * further page is started. The system property is set once for the class and cleared after it, and
 * every test closes all activities when it ends.
 */
package app.desty.chat.splash

import app.desty.chat.AppDriver
import app.desty.chat.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The start's error path: with the server down the route page offers the no-internet dialog and goes nowhere. */
@RunWith(RobolectricTestRunner::class)
class OfflineStartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAtAClosedPort() {
            val server = StubServer.start(0) // a port that was free a moment ago, now closed
            server.stop()
            System.setProperty("chat.api.url", server.url())
        }

        @JvmStatic
        @AfterClass
        fun clear() {
            System.clearProperty("chat.api.url")
        }
    }

    @After
    fun closeAll() = AppDriver.closeAll()

    @Test
    fun theServerDownGivesTheNoInternetDialogAndRetryAsksAgain() {
        AppDriver.createProviders()
        AppDriver.launch(AppDriver.launcherIntent())
        AppDriver.launch(AppDriver.nextStarted()!!)
        val title = AppDriver.app.getString(R.string.global_dialog_no_internet_title)
        assertTrue(AppDriver.idleUntil(8000) { AppDriver.shownDialog()?.let { title in AppDriver.texts(it.window!!.decorView) } == true })
        val first = AppDriver.shownDialog()!!
        AppDriver.viewWithText(first.window!!.decorView, AppDriver.app.getString(R.string.global_dialog_retry))!!.performClick()
        // Compared by identity with the first dialog. A fresh dialog shown after the retry passes;
        // the first one still on screen does not.
        assertTrue(AppDriver.idleUntil(8000) { AppDriver.shownDialog().let { it != null && it !== first } })
        assertNull(AppDriver.nextStarted())
    }
}
