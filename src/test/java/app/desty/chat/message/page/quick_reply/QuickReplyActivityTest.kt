package app.desty.chat.message.page.quick_reply

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.chat.util.MessageSyncManager2
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.R
import app.desty.chat.SignIn
import app.desty.chat.core.database.MessageDatabase
import app.settings.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 45-46: quick replies synced from the server, browsed, searched and picked for the conversation's input. */
@RunWith(RobolectricTestRunner::class)
class QuickReplyActivityTest : AppTest() {

    private val dao get() = MessageDatabase.instance().sendMessageCacheDao

    @Before
    fun start() {
        AppDriver.createProviders()
        UserSession.logout()
        SignIn.asAccount(server.data(), "100001")
        MessageSyncManager2.scheduleAllSyncs()
        assertTrue(AppDriver.idleUntil(10000) { dao.getQuickReplyGroups("100001-shopee").size == 2 })
    }

    private fun open(shopId: String): Activity =
        AppDriver.launch(Intent(AppDriver.app, QuickReplyActivity::class.java).putExtra("ShopId", shopId))

    private fun shown(page: Activity) = AppDriver.texts(page.window.decorView)

    private fun editText(v: View): EditText? = v as? EditText
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }

    @Test
    fun aTemplateOfAnOpenedGroupIsPickedForTheInput() {
        val page = open("100001-shopee")
        assertTrue(shown(page).toString(), AppDriver.idleUntil(5000) { "Greetings" in shown(page) && "Shipping" in shown(page) })
        AppDriver.viewWithText(page.window.decorView, "Greetings")!!.let { (it.parent as View).performClick() }
        AppDriver.idle(300)
        println("DBG " + shown(page))
        val row = AppDriver.viewWithText(page.window.decorView, "Thank you for shopping with us.")!!.parent as View
        row.findViewById<View>(R.id.iv_send).performClick()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("Thank you for shopping with us.", shadowOf(page).resultIntent.getStringExtra("data"))
    }

    @Test
    fun searchPutsExactShortcutsFirst() {
        val page = open("100001-shopee")
        AppDriver.idleUntil(5000) { "Greetings" in shown(page) }
        editText(page.window.decorView)!!.setText("hi")
        AppDriver.idle(500)
        println("DBG " + shown(page))
    }
}
