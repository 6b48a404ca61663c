/*
 * Opens the conversation page the way the conversation list does and checks what a user sees and
 * does there: paging and rows for every message type, read marking, sending text and stickers,
 * quick and AI replies, the seller-centre refresh, resending a failure, opening FAQ history,
 * links, products and orders, and the expiry flag. Each test signs in as 100001 with a reset
 * server clock, builds its sessions in the server's chat data, syncs and opens them, and then
 * polls with AppDriver.idleUntil, since loading, socket traffic and database writes complete
 * asynchronously. The helpers read the shared message database directly and filter by group id,
 * and the After hook restores the socket's answering flag, which one test turns off.
 */
package app.desty.chat.message.page.detail

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.R
import app.desty.chat.SignIn
import app.desty.chat.core.bean.RootMessage
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.SendMessageStatue
import app.desty.chat.core.enum_bean.SocketStatues
import app.desty.chat.core.service.SocketService
import app.desty.chat.home.HomeActivity
import socket.ServerClock
import socket.SocketUtil
import app.desty.chat.message.page.shopee.faq.ShopeeFaqMessageDetailActivity
import app.session.MessageListAdapter
import app.settings.UserSession
import com.blankj.utilcode.util.ToastUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.ChatData

/** The conversation page, opened as the conversation list opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SessionDetailActivityTest : AppTest() {

    private val chat get() = server.data().chat()
    private val db get() = MessageDatabase.instance()

    @Before
    fun start() {
        AppDriver.createProviders()
        UserSession.logout()
        ServerClock.syncServerTime(System.currentTimeMillis()) // no offset learnt from an earlier class's socket
        SignIn.asAccount(server.data(), "100001")
    }

    private fun open(groupId: String): SessionDetailActivity {
        ChatRoom.sync(server.data(), groupId)
        val page = ChatRoom.open(groupId)
        // Waits up to 10 s for rows; the result is not asserted, so a page that shows nothing
        // still returns and the test's own checks fail instead.
        AppDriver.idleUntil(10000) { (rows(page).adapter?.itemCount ?: 0) > 0 }
        return page
    }

    @After
    fun socketAnswers() {
        // aFailedMessageIsResent turns answering off; turning it back on after every test keeps
        // later tests from sending into a silent socket.
        server.socket().answering = true
    }

    /** A new session of the store whose buyer [name] has written [text]. */
    private fun fresh(shopId: String, name: String, text: String = "Can you send it today?") =
        chat.addSession(shopId, name).also { chat.addBuyerText(it.groupId, text) }

    private fun rows(page: SessionDetailActivity): RecyclerView = page.findViewById(R.id.rv_message)

    /** The row at [position], laid out. */
    private fun row(page: SessionDetailActivity, position: Int): View {
        val rv = rows(page)
        // Scrolls first because RecyclerView binds only rows near the viewport; an unbound row has
        // no view holder, and the !! turns that into a failure.
        rv.scrollToPosition(position)
        AppDriver.idle(200)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The messages this device sent in the session (those with a send state), newest first. */
    private fun sent(groupId: String): List<RootMessage> =
        db.openHelper.readableDatabase.query("select r.msgUid from RootMessage r join SendMessageCache c on r.msgUid=c.msgUid where r.toImAccount=? order by r.sort desc", arrayOf(groupId)).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }.map { db.sendMessageDao.getRootMessage(it) }

    /**
     * Null when the message has no send-state cache.
     */
    private fun sendStatus(msgUid: String) = db.sendMessageDao.getSendMessageCache(msgUid)?.sendStatus

    @Test
    fun opensAndPagesEveryMessageType() {
        val c = chat.addSession("100001-shopee", "Rina")
        val start = System.currentTimeMillis() - 3_600_000L
        // 130 old seller texts one millisecond apart, an hour back, to fill the pages behind the
        // first one.
        for (i in 1..130) chat.addSellerMessage(c.groupId, "RC:TxtMsg", ChatData.textContent("old $i")).createTimestamp = start + i
        // After reversing, the text message gets the earliest time and the unsupported one the
        // latest; the list puts the latest at position 0, which is why expected starts with the
        // unsupported text.
        val kinds = listOf(
            "RC:UnsupportedMsg" to "{}",
            "RC:BotTxtMsg" to ChatData.textContent("bot says hi"),
            "RC:FaqBundleMsg" to """{"text":"Buyer asked 2 FAQ questions"}""",
            "RC:LazadaVoucherMsg" to """{"voucherName":"Payday 10%","voucherCode":"PAY10"}""",
            "RC:OrderMsg" to """{"orderId":"O-77","title":"Blue shirt x2","orderStatus":"PAID","price":"20","itemNum":2}""",
            "RC:ProductMsg" to """{"itemId":"p1","title":"Blue shirt","url":"https://shop.example/p1","minPrice":"10","maxPrice":"12"}""",
            "RC:StickerMsg" to """{"imageUri":"https://static.cdn.example/s.png","stickerId":"1","stickerPackageId":"1"}""",
            "RC:SightMsg" to """{"sightUrl":"https://static.cdn.example/v.mp4","coverUrl":"https://static.cdn.example/v.jpg","duration":12}""",
            "RC:ImgMsg" to """{"imageUri":"https://static.cdn.example/a.jpg","width":"10","height":"10"}""",
            "RC:TxtMsg" to ChatData.textContent("is it in stock?"),
        ).reversed()
        // Buyer messages start ten minutes after the old ones and are three minutes apart, e.g. i
        // = 9 lands at start + 600_000 + 1_620_000.
        kinds.forEachIndexed { i, (type, content) ->
            chat.addBuyerMessage(c.groupId, type, content).createTimestamp = start + 600_000L + i * 180_000L
        }
        val page = open(c.groupId)
        val adapter = rows(page).adapter as MessageListAdapter
        // the first page covers the unread messages and 50 more; the rest loads on scrolling back
        assertEquals(100, adapter.snapshot().items.size)
        val expected = listOf(
            "This message type is not supported yet. Please view it on the marketplace.", "This message cannot be shown.",
            "Buyer asked 2 FAQ questions", "Payday 10%", "Blue shirt x2", "Blue shirt", null, "0:12", null, "is it in stock?",
        )
        // A null entry skips the text check, used for the sticker and image rows at positions 6
        // and 8; position 7 shows the 12 s duration as 0:12.
        expected.forEachIndexed { i, text ->
            val texts = AppDriver.texts(row(page, i))
            if (text != null) assertTrue("row $i: $texts", texts.contains(text))
        }
        // The sticker row, whose text is not checked, is verified by its view type instead.
        assertEquals(MessageListAdapter.layoutFor(app.desty.chat.core.enum_bean.MessageType.StickerMessage), adapter.getItemViewType(6))
        // three minutes apart: each row has its time line; the first unread one says "new messages"
        assertTrue(AppDriver.texts(row(page, 0)).isNotEmpty())
        val firstUnread = row(page, 9).findViewById<TextView>(R.id.tv_timeline)
        assertEquals(View.VISIBLE, firstUnread.visibility)
        // Position 9 is the oldest buyer message and the first unread; its time line must differ
        // from the plain formatted time of start + 600_000.
        assertTrue(firstUnread.text.toString(), firstUnread.text.toString() != app.chat.util.MessageHelper.formatTimelineTime(false, start + 600_000L))
        // Position 12 is an old text only a millisecond from its neighbours, too close for a time
        // line.
        assertEquals(View.GONE, row(page, 12).findViewById<TextView>(R.id.tv_timeline).visibility)
        // Scrolling to the last loaded row makes the page load the older messages.
        rows(page).scrollToPosition(adapter.itemCount - 1)
        assertTrue(AppDriver.idleUntil(10000) { adapter.snapshot().items.size == 140 })
        // The oldest message, old 1, ends up at the last position, 139.
        assertTrue(AppDriver.texts(row(page, 139)).contains("old 1"))
    }

    @Test
    fun openingMarksReadAndReportsTheOpen() {
        val siti = fresh("100001-shopee", "Siti")
        // The new session starts with an unread buyer message on the server.
        assertTrue(chat.messages(siti.groupId).any { it.read == 0 })
        open(siti.groupId)
        // Opening marks every message read on the server, and the local first-unread pointer then
        // clears as well.
        assertTrue(AppDriver.idleUntil(10000) { chat.messages(siti.groupId).all { it.read == 1 } })
        assertTrue(AppDriver.idleUntil(5000) { db.messageDao.getFirstUnreadMsgUid(siti.groupId) == null })
        // Exactly one open report is recorded for the session.
        assertEquals(1, server.data().conversations().openReports(siti.groupId))
        // only Shopee sessions report the open
        val dewi = fresh("100001-toko", "Dewi")
        open(dewi.groupId)
        assertTrue(AppDriver.idleUntil(10000) { chat.messages(dewi.groupId).all { it.read == 1 } })
        // The second store's session is marked read too, but it records no open report.
        assertEquals(0, server.data().conversations().openReports(dewi.groupId))
    }

    @Test
    fun typingSuggestsQuickRepliesAndSendGoesOutOverTheSocket() {
        val siti = fresh("100001-shopee", "Siti")
        // Serves binds to SocketService in the test, so the home page can start the socket.
        AppDriver.serveBinding(SocketService::class.java)
        try {
            // home connects the socket before any conversation is opened from it
            AppDriver.launch(Intent(AppDriver.app, HomeActivity::class.java))
            // Up to 20 s for the socket to become Active before the conversation is opened.
            assertTrue("socket", AppDriver.idleUntil(20000) { SocketUtil.status == SocketStatues.Active })
            val page = open(siti.groupId)
            val input = page.findViewById<EditText>(R.id.et_input)
            // Typing shi brings up a quick-reply suggestion; its text is looked for anywhere in
            // the window.
            input.setText("shi")
            assertTrue(AppDriver.idleUntil(5000) { AppDriver.texts(page.window.decorView).any { it.contains("Orders placed before 3 PM") } })
            input.setText("See you soon")
            // Gives the page 300 ms to take in the replaced text before Send is tapped.
            AppDriver.idle(300)
            page.findViewById<View>(R.id.iv_send).performClick()
            assertTrue(AppDriver.idleUntil(5000) { sent(siti.groupId).isNotEmpty() })
            assertTrue(AppDriver.idleUntil(3000) { input.text.isEmpty() })
            val msgUid = sent(siti.groupId)[0].msgUid
            // Success shows the server acknowledged the message over the socket; the server's chat
            // data must then hold it in this group as a text.
            assertTrue("acknowledged", AppDriver.idleUntil(10000) { sendStatus(msgUid) == SendMessageStatue.Success.apiType })
            val kept = chat.message(msgUid)!!
            assertEquals(siti.groupId to "RC:TxtMsg", kept.groupId to kept.type)
            assertTrue(kept.content.contains("See you soon"))
        } finally {
            // Stops the socket even when an assertion fails, idling a second so it winds down
            // before the next test.
            SocketUtil.stop()
            AppDriver.idle(1000)
        }
    }

    @Test
    fun aTappedStickerIsSent() {
        val siti = fresh("100001-shopee", "Siti")
        val page = open(siti.groupId)
        page.findViewById<View>(R.id.iv_sticker).performClick()
        val grid = page.findViewById<RecyclerView>(R.id.rv_sticker)
        // The sticker panel's grid has to load three stickers.
        assertTrue(AppDriver.idleUntil(5000) { (grid.adapter?.itemCount ?: 0) == 3 })
        AppDriver.idle(300)
        // Taps the sticker at position 1, whose image URL the sent message must then contain.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cl_sticker).performClick()
        assertTrue(AppDriver.idleUntil(5000) { sent(siti.groupId).isNotEmpty() })
        val message = sent(siti.groupId)[0]
        assertEquals("RC:StickerMsg", message.thirdPartyMessageType)
        assertTrue(message.content, message.content.contains("https://static.cdn.example/sticker/1/2.png"))
    }

    @Test
    fun aPickedQuickReplyGoesIntoTheInput() {
        val siti = fresh("100001-shopee", "Siti")
        val page = open(siti.groupId)
        page.findViewById<View>(R.id.iv_attachment).performClick()
        page.findViewById<View>(R.id.iv_quick_reply).performClick()
        val started = shadowOf(page).nextStartedActivityForResult
        // The quick-reply picker receives the session's store id under ShopId.
        assertEquals("100001-shopee", started.intent.getStringExtra("ShopId"))
        // The picker's result carries the chosen text under data, which the page copies into the
        // input.
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("data", "Thank you for shopping with us."))
        AppDriver.idle(300)
        assertEquals("Thank you for shopping with us.", page.findViewById<EditText>(R.id.et_input).text.toString())
    }

    @Test
    fun theAiReplyFillsTheInput() {
        val siti = fresh("100001-shopee", "Siti")
        val page = open(siti.groupId)
        page.findViewById<View>(R.id.tv_gpt).performClick()
        val input = page.findViewById<EditText>(R.id.et_input)
        // The AI reply quotes the buyer's message and greets the buyer by name.
        assertTrue(AppDriver.idleUntil(10000) { input.text.contains("Can you send it today?") })
        assertTrue(input.text.toString(), input.text.startsWith("Hi Siti"))
    }

    @Test
    fun refreshFromTheSellerCentreBringsItsMessages() {
        val dewi = fresh("100001-toko", "Dewi")
        // Added on the seller-centre side; the refresh must bring it into the chat data.
        server.data().conversations().addSellerCenterMessage(dewi.groupId, ChatData.BUYER, "RC:TxtMsg", ChatData.textContent("sent on the seller centre"))
        val page = open(dewi.groupId)
        val refresh = page.findViewById<View>(R.id.iv_refresh_platform)
        assertEquals(View.VISIBLE, refresh.visibility)
        refresh.performClick()
        assertTrue(AppDriver.idleUntil(10000) { chat.messages(dewi.groupId).any { it.content.contains("seller centre") } })
        // The refresh ends with a toast.
        assertTrue(AppDriver.idleUntil(5000) { ShadowToast.getTextOfLatestToast() != null })
        // Shopee sessions have no such refresh
        val siti = fresh("100001-shopee", "Siti")
        // A session of the other store has the refresh button hidden.
        assertEquals(View.GONE, open(siti.groupId).findViewById<View>(R.id.iv_refresh_platform).visibility)
    }

    @Test
    fun aFailedMessageIsResent() {
        val siti = fresh("100001-shopee", "Siti")
        server.socket().answering = false // the message cannot get through
        val page = open(siti.groupId)
        page.findViewById<EditText>(R.id.et_input).setText("please resend me")
        page.findViewById<View>(R.id.iv_send).performClick()
        assertTrue(AppDriver.idleUntil(5000) { sent(siti.groupId).isNotEmpty() })
        val msgUid = sent(siti.groupId)[0].msgUid
        // The test marks the message Failed itself, with a reason, instead of waiting for a
        // timeout.
        db.sendMessageDao.updateSendStatus(msgUid, SendMessageStatue.Failed.apiType, failureReason = "timeout")
        // Looked up afresh each time because the row may be rebound when its state changes.
        val failure = { row(page, 0).findViewById<View>(R.id.iv_failure) }
        assertTrue("status ${sendStatus(msgUid)}", AppDriver.idleUntil(5000) { failure().visibility == View.VISIBLE })
        failure().performClick()
        AppDriver.idle(500)
        val resend = AppDriver.app.getString(R.string.global_dialog_resend)
        // The resend confirmation is looked for in the shown dialog when there is one, otherwise
        // in the page.
        val dialogView = AppDriver.shownDialog()?.window?.decorView ?: page.window.decorView
        AppDriver.viewWithText(dialogView, resend)!!.performClick()
        // Any state other than Failed counts as resent.
        assertTrue(AppDriver.idleUntil(5000) { sendStatus(msgUid) != SendMessageStatue.Failed.apiType })
    }

    @Test
    fun theFaqBundleOpensItsHistory() {
        val siti = fresh("100001-shopee", "Siti")
        val bundle = chat.addBuyerMessage(siti.groupId, "RC:FaqBundleMsg", """{"text":"FAQ: 2 questions"}""")
        val faq = server.data().conversations()
        // The FAQ exchange is stored under the bundle message: the buyer's question here, the
        // bot's answer next.
        faq.addFaqMessage(bundle, siti.buyer.imAccount, "RC:FaqQuestionMsg", """{"text":"How long is delivery?","questions":["How long is delivery?"]}""")
        faq.addFaqMessage(bundle, "faq-bot", "RC:FaqTextMsg", """{"text":"Delivery takes 2-3 days."}""")
        val page = open(siti.groupId)
        // The bundle is the newest message, so it sits in row 0.
        row(page, 0).findViewById<View>(R.id.cl_shopee_faq).performClick()
        val intent = AppDriver.awaitStarted()!!
        assertEquals(ShopeeFaqMessageDetailActivity::class.java.name, intent.component!!.className)
        // The history page receives the bundle's msgUid under MessageId and, once launched, must
        // show the stored answer.
        assertEquals(bundle.msgUid, intent.getStringExtra("MessageId"))
        val history = AppDriver.launch(intent)
        assertTrue(AppDriver.idleUntil(10000) { AppDriver.texts(history.window.decorView).contains("Delivery takes 2-3 days.") })
    }

    @Test
    fun linksProductsAndOrdersOpenFromTheirMessages() {
        val siti = fresh("100001-shopee", "Siti")
        chat.addBuyerMessage(siti.groupId, "RC:OrderMsg", """{"orderId":"O-9","title":"Shirt","orderStatus":"PAID","price":"20","itemNum":1}""")
        chat.addBuyerMessage(siti.groupId, "RC:ProductMsg", """{"itemId":"p9","title":"Shirt","url":"https://shop.example/p9"}""")
        // Added in this order, so the linked text is newest (row 0), then the product (row 1) and
        // the order (row 2).
        chat.addBuyerText(siti.groupId, "look at https://shop.example/deal please")
        val page = open(siti.groupId)
        val text = row(page, 0).findViewById<TextView>(R.id.tv_message_text).text as Spanned
        // The text has exactly one link; calling its onClick directly must start a view intent for
        // that URL.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(page.findViewById(R.id.rv_message))
        val link = AppDriver.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://shop.example/deal", link.dataString)
        row(page, 1).findViewById<View>(R.id.cl_product).performClick()
        // The product card passes its url under ProductUrl, and the order card its orderId under
        // OrderId.
        assertEquals("https://shop.example/p9", AppDriver.awaitStarted()!!.getStringExtra("ProductUrl"))
        row(page, 2).findViewById<View>(R.id.ll_order).performClick()
        assertEquals("O-9", AppDriver.awaitStarted()!!.getStringExtra("OrderId"))
    }

    @Test
    fun aTiktokSessionSilentFor30DaysIsFlagged() {
        val old = chat.addSession("100001-tiktok", "Lama")
        // 31 days old, past the 30-day limit.
        chat.addBuyerText(old.groupId, "hello?").createTimestamp = System.currentTimeMillis() - 31L * 24 * 3600 * 1000
        val fresh = chat.addSession("100001-tiktok", "Baru")
        // 29 days old, inside the limit.
        chat.addBuyerText(fresh.groupId, "hello!").createTimestamp = System.currentTimeMillis() - 29L * 24 * 3600 * 1000
        val expired = open(old.groupId).findViewById<View>(R.id.tv_expired)
        // The flag may appear only after loading, so it is awaited; the absent flag below is
        // checked after a fixed one-second idle instead.
        assertTrue(AppDriver.idleUntil(5000) { expired.visibility == View.VISIBLE })
        val current = open(fresh.groupId).findViewById<View>(R.id.tv_expired)
        AppDriver.idle(1000)
        assertEquals(View.GONE, current.visibility)
        // only TikTok sessions expire
        val shopee = chat.addSession("100001-shopee", "Tua")
        // 40 days old, well past 30 days, yet a session of another store is not flagged.
        chat.addBuyerText(shopee.groupId, "hello?").createTimestamp = System.currentTimeMillis() - 40L * 24 * 3600 * 1000
        val other = open(shopee.groupId).findViewById<View>(R.id.tv_expired)
        AppDriver.idle(1000)
        assertEquals(View.GONE, other.visibility)
    }
}
