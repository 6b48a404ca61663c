/*
 * Runs the home page against the test server's socket, signed in as 100001, and follows the
 * connection through SocketUtil.status and the server's bind, ping and client counters. openHome
 * records binds and pings once the connection is Active, so tests compare against those counts
 * rather than absolute values. Sent messages go through MessageSender, are found again by their
 * text in the RootMessage table, and are then followed by their send status. Pushed messages are
 * checked on the server by delivery and in the app's database. stop closes the socket and logs out
 * after each test.
 */
package app.desty.chat.core.service

import android.content.Intent
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.R
import app.desty.chat.SignIn
import app.desty.chat.core.bean.Session
import app.desty.chat.core.bean.SessionWithInfo
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.Role
import app.desty.chat.core.enum_bean.SendMessageStatue
import app.desty.chat.core.enum_bean.SocketStatues
import app.desty.chat.home.HomeActivity
import app.settings.UserSession
import global.AccountManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sender.MessageSender
import socket.SocketUtil

/**
 * The home page's SocketUtil.connect binds SocketService, which fetches the IM token and opens the
 * Netty pipeline to the stand-in's socket; pushed messages land in the database; queued messages go out and
 * are acknowledged, or time out.
 */
@RunWith(RobolectricTestRunner::class)
class SocketServiceTest : AppTest() {

    private lateinit var home: HomeActivity
    /**
     * Server bind and ping counts taken once openHome sees Active; later checks add to these
     * baselines.
     */
    private var binds = 0
    private var pings = 0

    @Before
    fun openHome() {
        AppDriver.createProviders()
        // The server answers by default; only the silent-server test turns answering off.
        server.socket().answering = true
        server.socket().start()
        SignIn.asAccount(server.data(), "100001")
        // Lets the home page's bind to SocketService be served, so the service runs and connects.
        AppDriver.serveBinding(SocketService::class.java)
        home = AppDriver.launch(Intent(AppDriver.app, HomeActivity::class.java)) as HomeActivity
        assertTrue("bound", AppDriver.idleUntil(20000) { SocketUtil.status == SocketStatues.Active })
        binds = server.socket().binds()
        pings = server.socket().pings()
    }

    @After
    fun stop() {
        SocketUtil.stop()
        AppDriver.idle(2000)
        UserSession.logout()
    }

    /**
     * Waits 500 ms, then reports whether the no-socket banner text is on the home page.
     */
    private fun connecting(): Boolean {
        AppDriver.idle(500)
        return AppDriver.viewWithText(home.window.decorView, home.getString(R.string.network_status_no_socket)) != null
    }

    /** The owner's first Shopee conversation, as the server keeps it and as the app's page holds it. */
    private val chat get() = server.data().chat().sessions("100001-shopee").first()

    /**
     * Builds the conversation to send to from the server's first Shopee session, with both extra
     * infos null.
     */
    private fun session() = chat.let { SessionWithInfo(Session(it.buyer.imAccount, it.platform, it.shopId, it.groupId), null, null) }

    private fun sendStatus(msgUid: String) = MessageDatabase.instance().sendMessageDao.getSendStatus(msgUid)

    /** The msgUid of the only message in the conversation with [text]. */
    private fun sentMessage(text: String): String {
        var uid: String? = null
        // Polls for up to 5 s, as the message reaches the database after sendText returns; the
        // LIKE match assumes the text is unique in the table.
        AppDriver.idleUntil(5000) {
            uid = MessageDatabase.instance().openHelper.readableDatabase
                .query("select msgUid from RootMessage where content like ?", arrayOf("%$text%"))
                .use { if (it.moveToFirst()) it.getString(0) else null }
            uid != null
        }
        // Fails naming the text when no row matched within 5 s.
        return uid ?: error("no stored message with $text")
    }

    @Test
    fun homeConnectsAndShowsConnectingWhileTheServerIsAway() {
        assertTrue("connected: no banner", !connecting())
        server.socket().stop()
        assertTrue(AppDriver.idleUntil(10000) { SocketUtil.status == SocketStatues.Inactive })
        // Gives the banner time to show, since it does not appear the moment the status turns
        // Inactive.
        AppDriver.idle(3000)
        assertTrue("server gone: Connecting…", connecting())
        server.socket().start()
        assertTrue("bound again", AppDriver.idleUntil(20000) { SocketUtil.status == SocketStatues.Active })
        // Exactly one new bind since openHome: the reconnect after the server came back.
        assertEquals(binds + 1, server.socket().binds())
        assertTrue("back: no banner", !connecting())
        SocketUtil.stop() // as logout does
        assertTrue("closed", AppDriver.idleUntil(10000) { server.socket().clients() == 0 })
    }

    @Test
    fun pushedBuyerMessageAndEventLandInTheDatabaseAndAreAcknowledged() {
        val pushed = server.socket().pushBuyerMessage(chat.groupId, "Is it in stock?")
        // delivered is true once the app has acknowledged this msgUid to the server.
        assertTrue("acknowledged", AppDriver.idleUntil(10000) { server.socket().delivered(pushed.msgUid) })
        val stored = MessageDatabase.instance().sendMessageDao.getRootMessage(pushed.msgUid)
        // A pushed buyer message is stored with the group id as its recipient and the buyer's IM
        // account as its sender.
        assertEquals(chat.groupId, stored.toImAccount)
        assertEquals(chat.buyer.imAccount, stored.fromImAccount)
        assertEquals(Role.Buyer.apiType, stored.role)
        assertEquals(chat.platform, stored.platform)
        assertEquals(chat.shopId, stored.shopId)
        assertTrue(stored.content.contains("Is it in stock?"))

        // An event for account 100001 is stored in the Event table, keyed by msgId, instead of as
        // a message.
        val event = server.socket().pushEvent("100001", "EVN:UpdateSession", "{}", chat.shopId, chat.platform)
        assertTrue("event acknowledged", AppDriver.idleUntil(10000) { server.socket().delivered(event.msgId) })
        val name = MessageDatabase.instance().openHelper.readableDatabase
            .query("select eventName from Event where msgId = ?", arrayOf(event.msgId))
            .use { if (it.moveToFirst()) it.getString(0) else null }
        assertEquals("EVN:UpdateSession", name)
    }

    @Test
    fun queuedMessageGoesOutIsAcknowledgedAndSucceeds() {
        MessageSender.sendText(AccountManager.currentAccount(), session(), "Yes, 3 left")
        val uid = sentMessage("Yes, 3 left")
        // Success is only reached after the server's receipt for this uid.
        assertTrue("receipted", AppDriver.idleUntil(10000) { sendStatus(uid) == SendMessageStatue.Success.apiType })
        assertEquals(1, MessageDatabase.instance().sendMessageDao.getRootMessage(uid).success)
        val kept = server.data().chat().message(uid)!!
        // The server kept the message under the group, from the signed-in account, as a text
        // message.
        assertEquals(listOf(chat.groupId, AccountManager.currentAccount(), "RC:TxtMsg"), listOf(kept.groupId, kept.fromImAccount, kept.type))
        assertTrue(kept.content.contains("Yes, 3 left"))
    }

    /**
     * A server that has stopped answering: the unacknowledged message leaves Sending for TimeOut after its 30 s,
     * and three unanswered pings (one per 10 s without writes) drop the connection, which binds again.
     */
    @Test
    fun silentServerTimesTheMessageOutAndTheHeartbeatReconnects() {
        server.socket().answering = false
        MessageSender.sendText(AccountManager.currentAccount(), session(), "Anyone there?")
        val uid = sentMessage("Anyone there?")
        // The message stays Sending while written but unacknowledged; TimeOut comes after 30 s, so
        // the next wait allows 40 s.
        assertTrue("written", AppDriver.idleUntil(5000) { sendStatus(uid) == SendMessageStatue.Sending.apiType })
        assertTrue("timed out", AppDriver.idleUntil(40000) { sendStatus(uid) == SendMessageStatue.TimeOut.apiType })
        assertEquals(SendMessageStatue.Sending.timeoutFailureReason,
            MessageDatabase.instance().sendMessageDao.getSendMessageCache(uid)!!.failureReason)
        // 45 s covers three unanswered 10 s ping intervals plus the reconnect.
        assertTrue("bound again", AppDriver.idleUntil(45000) { server.socket().binds() == binds + 1 })
        assertTrue("three pings", server.socket().pings() - pings >= 3)
        // The server was not answering, so it kept no copy of the message.
        assertNull("nothing stored", server.data().chat().message(uid))
    }
}
