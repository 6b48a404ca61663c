package app.desty.chat.message.page.search

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.R
import app.desty.chat.SignIn
import app.desty.chat.core.bean.ImAccount
import app.desty.chat.core.bean.RootMessage
import app.desty.chat.core.bean.Session
import app.desty.chat.core.bean.ShopInfo
import app.desty.chat.core.database.MessageDatabase
import app.settings.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 42-44: the search page opened from home's search entry, its three tabs over the database and the server. */
@RunWith(RobolectricTestRunner::class)
class SessionSearchActivityTest : AppTest() {

    @Before
    fun start() {
        AppDriver.createProviders()
        UserSession.logout()
        SignIn.asAccount(server.data(), "100001")
        val dao = MessageDatabase.instance().eventDao
        dao.refreshShops(listOf(ShopInfo("S1", "Shop One", 1)), false)
        dao.insertImAccounts(listOf(ImAccount("buyer1", "u1", "alice01", nickname = "Alice Buyer"), ImAccount("buyer2", "u2", "bob02", nickname = "Bob Buyer")))
        dao.insertSessions(listOf(Session("buyer1", 1, "S1", "G1"), Session("buyer2", 1, "S1", "G2")))
        dao.insertOriginalMessages(listOf(text("m1", "G1", "buyer1", "where is my parcel", 1000), text("m2", "G2", "buyer2", "thanks a lot", 2000)), false)
    }

    private fun text(uid: String, group: String, from: String, body: String, time: Long) = RootMessage(
        msgUid = uid, content = """{"content":"$body"}""", thirdPartyMessageType = "RC:TxtMsg", chatType = 1,
        fromImAccount = from, toImAccount = group, imType = 0, sensitiveType = 0, source = "", createTimestamp = time,
        needReceipt = 0, success = 1, platform = 1, shopId = "S1", updateTimestamp = time
    )

    private fun openSearch(): Activity {
        ARouter.getInstance().build("/message/sessionSearch").navigation()
        return AppDriver.launch(AppDriver.awaitStarted(10000)!!)
    }

    private fun type(page: Activity, text: String) = page.findViewById<EditText>(R.id.et_search).setText(text)

    private fun shown(page: Activity) = AppDriver.texts(page.findViewById(R.id.fragment_container))

    @Test
    fun buyerSearchOpensTheConversation() {
        val page = openSearch()
        type(page, "alice")
        assertTrue(shown(page).toString(), AppDriver.idleUntil(10000) { "Alice Buyer" in shown(page) })
        assertTrue("Bob Buyer" !in shown(page))
        (AppDriver.viewWithText(page.window.decorView, "Alice Buyer")!!.parent as View).performClick()
        val chat = AppDriver.awaitStarted(10000)!!
        assertEquals("G1", chat.getStringExtra("SessionId"))
    }

    @Test
    fun messageSearchFindsTheTextAndOpensItsConversation() {
        val page = openSearch()
        AppDriver.viewWithText(page.window.decorView, page.getString(R.string.message_search_type_message))!!.performClick()
        type(page, "parcel")
        assertTrue(shown(page).toString(), AppDriver.idleUntil(10000) { "where is my parcel" in shown(page) })
        assertTrue("Alice Buyer" in shown(page) && "thanks a lot" !in shown(page))
        (AppDriver.viewWithText(page.window.decorView, "where is my parcel")!!.parent as View).performClick()
        assertEquals("G1", AppDriver.awaitStarted(10000)!!.getStringExtra("SessionId"))
    }

    @Test
    fun noMatchShowsTheEmptyState() {
        val page = openSearch()
        type(page, "nobody")
        val empty = page.getString(R.string.empty_message_search)
        assertTrue(shown(page).toString(), AppDriver.idleUntil(10000) { empty in shown(page) })
    }
}
