/*
 * Drives the login pages under Robolectric and checks where each path ends. It reads the one-time
 * codes and accounts the server recorded through server.data(), and the next started activity
 * through AppDriver. Every test starts from signedOut, which rebuilds the providers and clears the
 * shared UserSession. loginPage sets UserSession.loginPageType before launching LoginActivity, so
 * the type passed in decides which form the page shows. toastAfter clears the shadow toasts first,
 * so a message left by an earlier tap cannot satisfy an assertion. Routing is checked both through
 * the pages and by calling SessionManager.navigateByUserInfo directly.
 */
package app.desty.chat.login.page

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import app.chat.util.SessionManager
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.R
import app.desty.chat.common.enum_bean.LoginPageType
import app.desty.chat.common.enum_bean.SubscriptionLevel
import app.desty.chat.home.HomeActivity
import app.desty.chat.login.page.onboarding.CompleteUserInfoActivity
import app.desty.chat.setting.page.bind.connect.ConnectStoreActivity
import app.desty.chat.welcome.WelcomeActivity
import app.settings.AnnouncementConfig
import app.settings.UserSession
import bean.SubscriptionInfo
import bean.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import validation.EmailValidator

/** Welcome page, OTP and email login, the profile retry page and the routing after login, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {

    @Before
    fun signedOut() {
        AppDriver.createProviders()
        // the session's store outlives the test's app
        UserSession.logout()
        // Cleared so that the assertions on loginPageType and loginAccount see only values written
        // during the current test.
        UserSession.loginPageType = null
        UserSession.loginAccount = null
    }

    /**
     * With a null type the page opens on the phone-number form, which the tests expect to hold a
     * single edit field.
     */
    private fun loginPage(type: LoginPageType? = null): Activity {
        UserSession.loginPageType = type
        return AppDriver.launch(Intent(AppDriver.app, LoginActivity::class.java))
    }

    private fun Activity.root(): View = window.decorView

    private fun Activity.tap(textId: Int) {
        // Finds the view by its visible string; the !! fails the test when no view shows that
        // text.
        AppDriver.viewWithText(root(), getString(textId))!!.performClick()
        AppDriver.idle(300)
        Thread.sleep(500) // a page drops taps within 500 ms of real time
    }

    private fun edits(v: View): List<EditText> = AppDriver.edits(v)

    /**
     * Waits up to 10000 ms for an activity start and gives null if none came, so assertEquals then
     * compares against null.
     */
    private fun startedClass(): String? = AppDriver.awaitStarted(10000)?.component?.className

    private fun toastAfter(action: () -> Unit): String? {
        ShadowToast.reset()
        action()
        AppDriver.idle(300)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun theWelcomePageOpensTheLoginPage() {
        val welcome = AppDriver.launch(Intent(AppDriver.app, WelcomeActivity::class.java))
        welcome.tap(R.string.welcome_login)
        assertEquals(LoginActivity::class.java.name, startedClass())
    }

    @Test
    fun aNewNumberLogsInWithTheWhatsAppCodeAndCompletesItsProfileFirst() {
        val page = loginPage()
        // The typed 082222222222 loses its leading 0 and gains +62, which gives the +6282222222222
        // polled below.
        edits(page.root()).single().setText("082222222222")
        page.tap(R.string.login_otp_continue)
        // the server only sends a code for a correctly signed request
        var code: String? = null
        // The lambda stores the pending code as a side effect, so the value found by the poll is
        // the one typed into the code field.
        assertTrue(AppDriver.idleUntil(10000) { code = server.data().pendingOtp("+6282222222222"); code != null })
        assertTrue(AppDriver.idleUntil(5000) { edits(page.root()).size == 2 }) // the code field shows once it is sent
        edits(page.root())[1].setText(code) // four digits submit by themselves
        assertEquals(CompleteUserInfoActivity::class.java.name, startedClass())
        assertEquals(LoginPageType.LoginWithOtp, UserSession.loginPageType)
        assertEquals("+6282222222222", UserSession.loginAccount)
        // 100002 is the account id the server gives this number, the same id the onboarding test
        // treats as a new seller.
        assertEquals("100002", UserSession.userInfo?.account)
        assertTrue(SessionManager.isLoggedIn())
    }

    @Test
    fun anOwnerLogsInWithEmailAndPasswordAndGoesHome() {
        val page = loginPage(LoginPageType.LoginWithEmail)
        // Destructuring takes the first two edit fields in layout order (email, then password) and
        // ignores any others.
        val (email, password) = edits(page.root())
        email.setText("owner@shop.test")
        password.setText("owner123")
        page.tap(R.string.login_button)
        assertEquals(HomeActivity::class.java.name, startedClass())
        assertEquals("owner@shop.test", UserSession.loginAccount)
        // A tourGuide of 3 also ends on HomeActivity, as 2 does in
        // theProfileDecidesThePageAfterLogin.
        assertEquals(3, UserSession.userInfo?.tourGuide)
    }

    @Test
    fun aProfileThatCannotBeRoutedIsRetriedFromTheRefreshPage() {
        val account = server.data().newAccount("+6284444444444", "pending@shop.test", "pending123", "Pending")
        // A null tourGuide makes the profile unroutable, as the end of
        // theProfileDecidesThePageAfterLogin shows. The change is made holding the server data's
        // monitor.
        synchronized(server.data()) { account.tourGuide = null }
        val page = loginPage(LoginPageType.LoginWithEmail)
        val (email, password) = edits(page.root())
        email.setText("pending@shop.test")
        password.setText("pending123")
        page.tap(R.string.login_button)
        // The refresh page appears inside the login page itself, so no activity start is expected
        // until the retry.
        assertTrue(AppDriver.idleUntil(10000) { AppDriver.viewWithText(page.root(), page.getString(R.string.login_refresh_title)) != null })
        assertNull(AppDriver.nextStarted())
        synchronized(server.data()) { account.tourGuide = 1 } // the profile is fixed on the server
        page.tap(R.string.login_refresh_button)
        // After the retry the refetched profile has tourGuide 1 and routes to the connect-store
        // step.
        assertEquals(ConnectStoreActivity::class.java.name, startedClass())
    }

    @Test
    fun aLaunchHoldingATokenRoutesByTheStoredProfile() {
        val fresh = server.data().accountByPhone("+6282222222222")
        UserSession.token = server.data().issueToken(fresh)
        UserSession.isLoggedIn = true
        // The stored profile of an owner with tourGuide 0 decides the route without any login
        // page.
        UserSession.saveUserInfo(UserInfo(account = fresh.account, userType = 1, tourGuide = 0))
        AnnouncementConfig.clearReadIds()
        AnnouncementConfig.addReadId(1)
        AnnouncementConfig.addReadId(2)
        AppDriver.launch(AppDriver.launcherIntent())
        AppDriver.launch(AppDriver.nextStarted()!!) // RouteActivity hands over to RealRouteActivity
        assertEquals(CompleteUserInfoActivity::class.java.name, startedClass())
    }

    @Test
    fun phoneNumbersLoseTheirCountryCodeOrLeadingZeroAndMustBeAnIndonesianMobileNumber() {
        val page = loginPage()
        val phone = edits(page.root()).single()
        // Each typed form maps to the +62 address the server should receive. For example, "
        // 081200000003 " is trimmed, loses its 0 and becomes +6281200000003, and "+62081200000005"
        // loses both +62 and the following 0. The digits after +62 may number from 9 to 16.
        val valid = mapOf(
            "+6281200000001" to "+6281200000001",
            "6281200000002" to "+6281200000002",
            " 081200000003 " to "+6281200000003",
            "81200000004" to "+6281200000004",
            "+62081200000005" to "+6281200000005",
            "812345678" to "+62812345678", // 9 digits
            "8123456789012345" to "+628123456789012345", // 16 digits
        )
        for ((typed, address) in valid) {
            phone.setText(typed)
            page.tap(R.string.login_otp_continue)
            // The typed text is the assertion message, so a failure names the input that did not
            // reach the server.
            assertTrue(typed, AppDriver.idleUntil(10000) { server.data().pendingOtp(address) != null })
        }
        val empty = page.getString(R.string.login_check_phone_number_empty)
        val invalid = page.getString(R.string.login_check_phone_number_invaild)
        // "+62" leaves nothing once the country code is stripped. "0712345678" becomes 712345678,
        // which does not start with 8. 8 and 17 digits fall outside the 9 to 16 range.
        val rejected = mapOf(
            "" to empty,
            "+62" to empty,
            "0712345678" to invalid, // not a mobile number
            "81234567" to invalid, // 8 digits
            "81234567890123456" to invalid, // 17 digits
        )
        for ((typed, message) in rejected) {
            phone.setText(typed)
            assertEquals(typed, message, toastAfter { page.tap(R.string.login_otp_continue) })
        }
        // This is the address the 8-digit input would have produced; no pending code proves no
        // request was sent for it.
        assertNull(server.data().pendingOtp("+6281234567"))
    }

    @Test
    fun theEmailPageChecksTheAddressAndPasswordBeforeAsking() {
        for (good in listOf("owner@shop.test", "first.last+tag@mail.co.id", "A_B-1%x@sub-domain.example.com")) {
            assertTrue(good, EmailValidator.isValid(good))
        }
        // Rejected forms include no dot after @, an empty local part or label, a space, a
        // one-letter ending and a doubled @.
        for (bad in listOf("", "owner", "owner@shop", "@shop.test", "owner@.test", "own er@shop.test", "owner@shop.t", "owner@@shop.test")) {
            assertFalse(bad, EmailValidator.isValid(bad))
        }
        val page = loginPage(LoginPageType.LoginWithEmail)
        val (email, password) = edits(page.root())
        val cases = listOf(
            Triple("", "owner123", R.string.login_check_email_empty),
            Triple("owner@shop", "owner123", R.string.login_check_email_invaild),
            Triple("owner@shop.test", "", R.string.login_check_password_empty),
        )
        // The cases show the email is checked before the password: the third case needs a valid
        // address to reach the empty-password message.
        for ((e, p, message) in cases) {
            email.setText(e)
            password.setText(p)
            assertEquals(e, page.getString(message), toastAfter { page.tap(R.string.login_button) })
        }
        assertFalse(SessionManager.isLoggedIn())
    }

    @Test
    fun theProfileDecidesThePageAfterLogin() {
        val plan = SubscriptionInfo(level = SubscriptionLevel.Advance, storeNum = 1, accountNum = 1,
            levelStoreNum = 10, levelAccountNum = 5, canAndroid = true)
        // For an owner (userType 1), tourGuide 0, 1 and 2 lead to profile completion, store
        // connection and home. userType 2 goes home even with tourGuide 0.
        val routes = listOf(
            UserInfo(account = "1", userType = 1, tourGuide = 0, subscriptionInfo = plan) to CompleteUserInfoActivity::class.java,
            UserInfo(account = "1", userType = 1, tourGuide = 1, subscriptionInfo = plan) to ConnectStoreActivity::class.java,
            UserInfo(account = "1", userType = 1, tourGuide = 2, subscriptionInfo = plan) to HomeActivity::class.java,
            UserInfo(account = "1", userType = 2, tourGuide = 0, subscriptionInfo = plan) to HomeActivity::class.java, // not a merchant owner
        )
        for ((info, page) in routes) {
            UserSession.saveUserInfo(info)
            assertTrue(SessionManager.navigateByUserInfo(info))
            val started = AppDriver.awaitStarted(10000)!!
            assertEquals(info.toString(), page.name, started.component?.className)
            val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Both flags must be set, so the target page starts a fresh task with nothing from
            // login behind it.
            assertEquals(flags, started.flags and flags)
        }
        // an owner without an onboarding step cannot be routed: the login stays on the retry page
        val unknown = UserInfo(account = "1", userType = 1, tourGuide = null)
        assertFalse(SessionManager.isUserInfoValid(unknown))
        assertFalse(SessionManager.navigateByUserInfo(unknown))
        // A shorter 1000 ms wait is enough to show that nothing was started.
        assertNull(AppDriver.awaitStarted(1000))
    }
}
