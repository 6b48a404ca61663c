package app.desty.chat.login.page.subscription

import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.R
import app.desty.chat.SignIn
import app.desty.chat.home.HomeActivity
import app.settings.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The lock screen of a seller over the plan's limits, lifted only by the server's data. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionExpiredActivityTest : AppTest() {

    @Before
    fun start() {
        AppDriver.createProviders()
        UserSession.logout() // its store outlives the test's app
    }

    @Test
    fun theLockStaysUntilTheServerPutsTheSellerWithinThePlan() {
        SignIn.asAccount(server.data(), "100003") // 3 stores on a plan for 2
        ARouter.getInstance().build("/login/subscriptionExpired").navigation()
        val page = AppDriver.launch(AppDriver.awaitStarted(10000)!!)
        assertTrue(page is SubscriptionExpiredActivity)
        AppDriver.idle(2000) // the page has fetched the seller info and watches it
        assertTrue(AppDriver.texts(page.window.decorView).contains(page.getString(R.string.subscription_expired_advance_title)))
        assertNull("still over the limits", AppDriver.nextStarted())

        server.data().account("100003").subscription.usage(2, 1) // a store was removed
        AppDriver.viewWithText(page.window.decorView, page.getString(R.string.subscription_expired_refresh))!!.performClick()
        assertEquals(HomeActivity::class.java.name, AppDriver.awaitStarted(10000)?.component?.className)
        assertTrue(page.isFinishing)
    }
}
