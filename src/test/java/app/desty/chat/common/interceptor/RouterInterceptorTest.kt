/*
 * Checks the route guard by signing in as seeded accounts and navigating through ARouter, then
 * reading which activity the app started. Account 100001 reaches home, while 100003 is sent to the
 * subscription-expired page. isPathAllowed is also called directly: an allowed path starts
 * nothing, and a refused one starts the expired page itself. Each test first creates providers and
 * logs out, so no earlier session carries over.
 */
package app.desty.chat.common.interceptor

import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.SignIn
import app.desty.chat.home.HomeActivity
import app.desty.chat.login.page.onboarding.CompleteUserInfoActivity
import app.desty.chat.login.page.subscription.SubscriptionExpiredActivity
import app.settings.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The route guard ARouter runs on every page, decided by the server's subscription data. */
@RunWith(RobolectricTestRunner::class)
class RouterInterceptorTest : AppTest() {

    @Before
    fun start() {
        AppDriver.createProviders()
        UserSession.logout() // its store outlives the test's app
    }

    /**
     * Returns the class name of the next started activity, or null if none starts within 10 s; a
     * guard redirect shows up here as the expired page's name.
     */
    private fun open(path: String): String? {
        ARouter.getInstance().build(path).navigation()
        return AppDriver.awaitStarted(10000)?.component?.className
    }

    @Test
    fun homeOpensWithinThePlanAndTheLockScreenOverIt() {
        SignIn.asAccount(server.data(), "100001")
        assertEquals(HomeActivity::class.java.name, open("/home/home"))
        SignIn.asAccount(server.data(), "100003")
        assertEquals(SubscriptionExpiredActivity::class.java.name, open("/home/home"))
    }

    @Test
    fun onlyMainInternalAndLoginPagesPassWithoutAPlanInLimits() {
        SignIn.asAccount(server.data(), "100003")
        assertEquals(CompleteUserInfoActivity::class.java.name, open("/login/completeUserInfo"))
        assertTrue(RouterInterceptor.isPathAllowed("/main/welcome") && RouterInterceptor.isPathAllowed("/internal/x"))
        AppDriver.idle(500)
        // nextStarted reads without waiting, so after the 500 ms idle a null means neither allowed
        // check started a page.
        assertEquals("a passed path opens no lock screen", null, AppDriver.nextStarted())
        UserSession.logout()
        // With the session logged out the check refuses the path and starts the expired page on
        // its own, which the next line reads.
        assertFalse("no account, no plan", RouterInterceptor.isPathAllowed("/setting/bindStore"))
        assertEquals(SubscriptionExpiredActivity::class.java.name, AppDriver.awaitStarted(10000)?.component?.className)
    }
}
