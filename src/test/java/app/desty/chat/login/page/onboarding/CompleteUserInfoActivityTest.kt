/*
 * Tests onboarding step 1 by opening CompleteUserInfoActivity through its ARouter path as a
 * signed-in new seller and submitting the form. Each test first resets account 100002 on the
 * server to an empty name, an empty email and tourGuide 0, then signs in as that account. This
 * gives the checks of saved and unchanged values a known start. A valid submit must store the
 * trimmed name and the email, raise tourGuide to 1 on the server and in UserSession, and start
 * ConnectStoreActivity. Invalid input must only show a toast.
 */
package app.desty.chat.login.page.onboarding

import android.app.Activity
import android.widget.EditText
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.SignIn
import app.desty.chat.setting.page.bind.connect.ConnectStoreActivity
import app.settings.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Onboarding step 1, the seller's name and (optional) email, then the guide moves on to step 2. */
@RunWith(RobolectricTestRunner::class)
class CompleteUserInfoActivityTest : AppTest() {

    @Before
    fun start() {
        AppDriver.createProviders()
        UserSession.logout() // its store outlives the test's app
        server.data().account("100002").apply { name = ""; email = ""; tourGuide = 0 }
        SignIn.asAccount(server.data(), "100002") // a new seller: tourGuide 0
    }

    private fun openPage(): Activity {
        // Navigation only records the intent: awaitStarted picks it up and AppDriver.launch
        // creates the activity from it.
        ARouter.getInstance().build("/login/completeUserInfo").navigation()
        val intent = AppDriver.awaitStarted(10000)!!
        assertEquals(CompleteUserInfoActivity::class.java.name, intent.component!!.className)
        return AppDriver.launch(intent)
    }

    private fun submit(page: Activity, name: String, email: String) {
        val root = page.window.decorView
        val fields = editTexts(root) // name, email
        fields[0].setText(name)
        fields[1].setText(email)
        AppDriver.viewWithText(root, page.getString(app.desty.chat.R.string.onboarding_submit))!!.performClick()
    }

    /**
     * Walks the view tree depth first in child order, so the fields come back in layout order:
     * name, then email.
     */
    private fun editTexts(v: android.view.View): List<EditText> = when (v) {
        is EditText -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { editTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun nameAndEmailAreSavedAndTheConnectStoreStepOpens() {
        val page = openPage()
        // The padded name checks trimming: the server must hold "Budi Store".
        submit(page, " Budi Store ", "budi@shop.test")
        val next = AppDriver.awaitStarted(10000)
        assertEquals(ConnectStoreActivity::class.java.name, next?.component?.className)
        val account = server.data().account("100002")
        assertEquals(listOf("Budi Store", "budi@shop.test", 1), listOf(account.name, account.email, account.tourGuide))
        assertEquals(1, UserSession.userInfo?.tourGuide)
    }

    @Test
    fun aMissingNameOrABadEmailIsRefusedBeforeAnyRequest() {
        val page = openPage()
        // A whitespace-only name counts as missing, so the name message is expected here.
        submit(page, "  ", "")
        AppDriver.idle(500)
        assertEquals(page.getString(app.desty.chat.R.string.onboarding_error_name), ShadowToast.getTextOfLatestToast())
        Thread.sleep(600) // the button takes one tap per 500 ms
        submit(page, "Budi", "budi@shop")
        AppDriver.idle(500)
        assertEquals(page.getString(app.desty.chat.R.string.onboarding_error_email), ShadowToast.getTextOfLatestToast())
        // The empty name and tourGuide 0 set in start are unchanged, so neither refused submit
        // reached the server.
        assertEquals(listOf("", 0), server.data().account("100002").let { listOf(it.name, it.tourGuide) })
        assertNull(AppDriver.nextStarted())
    }
}
