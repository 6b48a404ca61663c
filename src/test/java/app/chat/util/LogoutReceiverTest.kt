/*
 * Covers two logout paths against the stub server. Going back from the subscription-expired page
 * clears the token, the login flag and the user info, and opens WelcomeActivity.
 * SessionManager.sendLogoutBroadcast(false) clears the token but starts no activity and leaves the
 * current page open. Before each test, the providers are created and any earlier session is
 * cleared.
 */
package app.chat.util

import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.R
import app.desty.chat.SignIn
import app.desty.chat.welcome.WelcomeActivity
import app.settings.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Logging out through the "Logout" broadcast the manifest's receiver handles. */
@RunWith(RobolectricTestRunner::class)
class LogoutReceiverTest : AppTest() {

    @Before
    fun start() {
        AppDriver.createProviders()
        UserSession.logout() // its store outlives the test's app
    }

    @Test
    fun backOnTheLockScreenEndsTheSessionAndOpensTheWelcomePage() {
        SignIn.asAccount(server.data(), "100003")
        // This navigates through ARouter to the lock screen, and awaitStarted picks up the
        // resulting activity start.
        ARouter.getInstance().build("/login/subscriptionExpired").navigation()
        val page = AppDriver.launch(AppDriver.awaitStarted(10000)!!)
        AppDriver.idle(1000)
        AppDriver.viewWithText(page.window.decorView, page.getString(R.string.subscription_expired_back))!!.performClick()
        assertEquals(WelcomeActivity::class.java.name, AppDriver.awaitStarted(10000)?.component?.className)
        // Both values are compared as one list, so a failure shows the token and the flag
        // together.
        assertEquals(listOf("", false), listOf(UserSession.token, UserSession.isLoggedIn))
        assertNull(UserSession.userInfo)
    }

    @Test
    fun aForcedLogoutLeavesAPageOfNoSessionWhereItIs() {
        SignIn.asAccount(server.data(), "100001")
        val welcome = AppDriver.launch(android.content.Intent(AppDriver.app, WelcomeActivity::class.java))
        AppDriver.idle(500)
        // This drains the activity starts recorded so far, so the later null check only sees
        // starts that follow the broadcast.
        while (AppDriver.nextStarted() != null) Unit
        SessionManager.sendLogoutBroadcast(false)
        AppDriver.idle(1000)
        assertEquals("", UserSession.token)
        assertNull(AppDriver.nextStarted())
        assertFalse(welcome.isFinishing)
    }
}
