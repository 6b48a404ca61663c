/*
 * Drives onboarding step 2 with the account already at tourGuide 1. The bindStore route opens
 * ConnectStoreActivity, and tapping a platform's name starts Connect3rdPartActivity with that
 * Platform. The second test connects a store through Marketplace.connect and hands the bind page's
 * result back to the picker as the system would. It then waits for both the server and the cached
 * session to reach tourGuide 3 before confirming the dialog and expecting HomeActivity.
 */
package app.desty.chat.setting.page.bind.connect

import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.SignIn
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.home.HomeActivity
import app.desty.chat.setting.page.bind.Marketplace
import app.settings.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Onboarding step 2, the seller picks a marketplace, connects a store through its bind page, and goes home. */
@RunWith(RobolectricTestRunner::class)
class ConnectStoreActivityTest : AppTest() {

    @Before
    fun start() {
        AppDriver.createProviders()
        UserSession.logout() // its store outlives the test's app
    }

    @Test
    fun aPickedMarketplaceOpensItsBindPage() {
        // Set on the server's account before SignIn.asAccount, so the account is at this step when
        // it signs in.
        server.data().account("100002").tourGuide = 1 // past step 1
        SignIn.asAccount(server.data(), "100002")
        ARouter.getInstance().build("/setting/bindStore").navigation()
        val intent = AppDriver.awaitStarted(10000)!!
        assertEquals(ConnectStoreActivity::class.java.name, intent.component!!.className)
        val page = AppDriver.launch(intent)
        AppDriver.viewWithText(page.window.decorView, Platform.Lazada.platformName)!!.performClick()
        val bind = AppDriver.awaitStarted(10000)!!
        assertEquals(Connect3rdPartActivity::class.java.name, bind.component!!.className)
        assertEquals(Platform.Lazada, bind.getSerializableExtra("Platform"))
        // The launched bind page must stay open; a page that finished during creation for this
        // platform fails here.
        assertFalse(AppDriver.launch(bind).isFinishing)
    }

    @Test
    fun aConnectedStoreEndsOnboardingAtHome() {
        server.data().account("100002").tourGuide = 1
        SignIn.asAccount(server.data(), "100002")
        ARouter.getInstance().build("/setting/bindStore").navigation()
        val page = AppDriver.launch(AppDriver.awaitStarted(10000)!!)
        AppDriver.viewWithText(page.window.decorView, Platform.Tiktok.platformName)!!.performClick()
        val bind = AppDriver.awaitStarted(10000)!!
        // connect returns the bind page's result code and intent. returnResult delivers them to
        // the picker page against the bind intent, which is what lets the picker act on the new
        // store.
        Marketplace.returnResult(page, bind, Marketplace.connect(AppDriver.launch(bind), "Fresh TikTok Store"))
        // the OK routes by the app's cached step, which follows the server's once its POST returns
        assertTrue(AppDriver.idleUntil(10000) { server.data().account("100002").tourGuide == 3 && UserSession.userInfo?.tourGuide == 3 })
        // After the connection, the server must hold exactly one store for the account, carrying
        // the name that was submitted.
        assertEquals(listOf("Fresh TikTok Store"), server.data().chat().stores("100002").map { it.shopName })
        val dialog = AppDriver.shownDialog()!!
        assertTrue("Store connected" in AppDriver.texts(dialog.window!!.decorView))
        AppDriver.lastButton(dialog.window!!.decorView)!!.performClick()
        assertEquals(HomeActivity::class.java.name, AppDriver.awaitStarted(10000)!!.component!!.className)
    }
}
