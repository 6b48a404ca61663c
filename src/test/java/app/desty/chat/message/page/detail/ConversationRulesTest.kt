/*
 * Checks, under Robolectric with the app's providers created before each test, the rules the
 * conversation page rests on without opening it. These are how an API type string maps to a
 * MessageType, to parsed content and to a row layout; how outgoing send states in the message
 * database time out or refuse to move back; and how text gains clickable links or regex
 * replacements. The send-state tests write rows straight through the send-message DAO via
 * outgoing, backdating the state time so the app's own timeout pass acts on them while AppDriver
 * idles.
 */
package app.desty.chat.message.page.detail

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.text.style.ClickableSpan
import app.chat.util.MessageHelper
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.R
import app.desty.chat.core.bean.ContentMessageConfig
import app.desty.chat.core.bean.ProductMessage
import app.desty.chat.core.bean.RootMessage
import app.desty.chat.core.bean.RootMessageWithInfo
import app.desty.chat.core.bean.TextMessage
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.enum_bean.SendMessageStatue
import app.session.MessageListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import text.replaceRegex

/** The rules under the conversation page: message types, send states and their timeouts, links in text. */
@RunWith(RobolectricTestRunner::class)
class ConversationRulesTest : AppTest() {

    @Before
    fun start() = AppDriver.createProviders()

    @Test
    fun messageTypesParseToTheirContentAndRow() {
        // The payload carries a key besides content; only the parsed content field is checked.
        val text = MessageHelper.parseContent(MessageType.fromApiType("RC:TxtMsg"), """{"content":"hi","extra":"x"}""")
        assertEquals("hi", (text as TextMessage).content)
        // unknownField is not a product field, so parsing has to tolerate keys it does not map,
        // and the title still comes through.
        val product = MessageHelper.parseContent(MessageType.fromApiType("RC:ProductMsg"), """{"itemId":"p1","title":"Shirt","unknownField":1}""")
        assertEquals("Shirt", (product as ProductMessage).title)
        // unsupported payloads stay raw text; types the app does not know have no content
        assertEquals("{}", MessageHelper.parseContent(MessageType.fromApiType("RC:UnsupportedMsg"), "{}"))
        // A type string with no mapping falls to MessageType.Unknown rather than failing.
        assertEquals(MessageType.Unknown, MessageType.fromApiType("RC:SomethingNew"))
        assertNull(MessageHelper.parseContent(MessageType.Unknown, "{}"))
        // A null payload yields no content even for a known type.
        assertNull(MessageHelper.parseContent(MessageType.TextMessage, null))
        // types without a row of their own (bot texts, unknown) share the unknown row
        assertEquals(R.layout.item_message_unknown, MessageListAdapter.layoutFor(MessageType.BotTextMessage))
        // A null type also gets the unknown row, so a message whose type could not be resolved
        // still has a layout.
        assertEquals(R.layout.item_message_unknown, MessageListAdapter.layoutFor(null))
        // Unsupported has a row of its own, distinct from the unknown one.
        assertEquals(R.layout.item_message_unsupported, MessageListAdapter.layoutFor(MessageType.Unsupported))
    }

    /**
     * Saves an outgoing text message in the given send state, then moves its send-state time back
     * by ageMillis, so a test can place it past or inside a timeout without waiting. The msgUid is
     * built from the status name, so each status gets one uid. Example: NeedSend with 11_000 gives
     * a state that is already 11 s old when the test begins.
     */
    private fun outgoing(status: SendMessageStatue, ageMillis: Long): String {
        val now = System.currentTimeMillis()
        // Both timestamps are now; only the send-state time is backdated below, so the message
        // itself looks freshly created.
        val message = RootMessage(msgUid = "out-${status.name}", content = """{"content":"x"}""", thirdPartyMessageType = "RC:TxtMsg",
            chatType = 2, fromImAccount = "im100001", toImAccount = "G-rules", imType = 0, sensitiveType = 0, source = "",
            createTimestamp = now, needReceipt = 0, success = -1, platform = 1, shopId = "s", updateTimestamp = now, role = 1)
        val dao = MessageDatabase.instance().sendMessageDao
        // The send state is stored as the state's API value, as the other DAO calls here expect.
        dao.saveReceivedMessage(message, status.apiType)
        // This is the time the timeouts in the next test are measured from.
        dao.updateSendStatusTime(message.msgUid, now - ageMillis)
        return message.msgUid
    }

    @Test
    fun waitingSendStatesTimeOutToTheirFallbackWithAReason() {
        val dao = MessageDatabase.instance().sendMessageDao
        // 11 s old, which is past the NeedSend limit, so the state must turn to TimeOut during the
        // 5 s wait.
        val needSend = outgoing(SendMessageStatue.NeedSend, 11_000)
        // Six minutes old, which is past the upload limit, so it falls to UploadFailed rather than
        // TimeOut.
        val uploading = outgoing(SendMessageStatue.ImageUploading, 6 * 60_000)
        // One minute old, which is inside the queue's limit, so it must still be Queuing after
        // both waits.
        val queuing = outgoing(SendMessageStatue.Queuing, 60_000)
        // Each wait gives the app's own timeout pass up to 5 s to act; the test never changes
        // these states itself.
        assertTrue(AppDriver.idleUntil(5000) { dao.getSendMessageCache(needSend)!!.sendStatus == SendMessageStatue.TimeOut.apiType })
        assertTrue(AppDriver.idleUntil(5000) { dao.getSendMessageCache(uploading)!!.sendStatus == SendMessageStatue.UploadFailed.apiType })
        val cache = dao.getSendMessageCache(needSend)!!
        // The timed-out state carries a readable reason taken from the app's string resources.
        assertEquals(AppDriver.app.getString(R.string.send_message_time_out_need_send), cache.failureReason)
        // within its three minutes a queued message waits on
        assertEquals(SendMessageStatue.Queuing.apiType, dao.getSendMessageCache(queuing)!!.sendStatus)
        // Wraps the root message with its send-state cache as the list shows it, so the row
        // helpers see the timed-out state.
        val row = RootMessageWithInfo(dao.getRootMessage(needSend), sendStatus = cache)
        // A timed-out message shows the failure mark, not the spinner, and the reason it shows is
        // the one saved in the cache.
        assertTrue(row.showFailure())
        assertFalse(row.showLoading())
        assertEquals(cache.failureReason, row.getFailureReason())
    }

    @Test
    fun sendStatesOnlyMoveForward() {
        val dao = MessageDatabase.instance().sendMessageDao
        // Starts in Sending with no age, so no timeout interferes with the explicit updates that
        // follow.
        val msgUid = outgoing(SendMessageStatue.Sending, 0)
        // TimeOut is accepted first; the next updates probe which moves updateSendStatus allows
        // after it.
        dao.updateSendStatus(msgUid, SendMessageStatue.TimeOut.apiType)
        // a late acknowledgement still lands, then the success; nothing goes back from it
        dao.updateSendStatus(msgUid, SendMessageStatue.ServerReceived.apiType)
        dao.updateSendStatus(msgUid, SendMessageStatue.Success.apiType)
        // Failed after Success is ignored; the assertion below still finds Success stored.
        dao.updateSendStatus(msgUid, SendMessageStatue.Failed.apiType)
        assertEquals(SendMessageStatue.Success.apiType, dao.getSendMessageCache(msgUid)!!.sendStatus)
        // success is set to 1 on the root message too before the row is built from it.
        val row = RootMessageWithInfo(dao.getRootMessage(msgUid).apply { success = 1 }, sendStatus = dao.getSendMessageCache(msgUid))
        // A delivered message has an empty failure reason, even though it passed through TimeOut.
        assertEquals("", row.getFailureReason())
    }

    @Test
    fun linksInTextBecomeClickable() {
        // Collects the text under each ClickableSpan of contentWithHyperLink; a result that is not
        // Spanned means no links, so it gives an empty list.
        fun links(text: String): List<String> {
            val spanned = TextMessage(content = text).contentWithHyperLink as? Spanned ?: return emptyList()
            return spanned.getSpans(0, spanned.length, ClickableSpan::class.java).map {
                spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString()
            }
        }
        // Both schemes are linked, the query string stays inside its link, and the surrounding
        // words are left out.
        assertEquals(listOf("https://shop.example/p?id=1", "http://b.example"), links("see https://shop.example/p?id=1 or http://b.example now"))
        // With no short-domain prefixes configured, a bare domain without a scheme is not linked.
        assertEquals(emptyList<String>(), links("no link, shop.example alone is text"))
        // prefixOflHyperLink is global and supplies regex patterns, hence the escaped dot; the
        // finally block resets it to an empty list so later tests see no prefixes.
        ContentMessageConfig.prefixOflHyperLink = { listOf("shp\\.ee") }
        try {
            // a configured short domain is a link without its scheme too
            assertEquals(listOf("shp.ee/abc"), links("go to shp.ee/abc"))
        } finally {
            ContentMessageConfig.prefixOflHyperLink = { emptyList() }
        }
    }

    @Test
    fun regexReplacementsLandOnTheirMatches() {
        // Returns the text under each UnderlineSpan; it casts to Spanned, so it is only used on
        // results that carry spans.
        fun spanned(text: CharSequence): List<String> = (text as Spanned).let { s ->
            s.getSpans(0, s.length, UnderlineSpan::class.java).map { s.subSequence(s.getSpanStart(it), s.getSpanEnd(it)).toString() }
        }
        // an earlier match replaced by longer text, a later one underlined
        val words = Regex("ab|cd").let { r -> { t: CharSequence -> t.replaceRegex(r) { if (value == "ab") "xyz" else UnderlineSpan() } } }
        val fromString = words("ab cd")
        // From a plain String, "ab cd" becomes "xyz cd", and the underline covers exactly cd at
        // offsets 4 to 6, not the original 3 to 5.
        assertEquals("xyz cd" to listOf("cd"), fromString.toString() to spanned(fromString))
        // From a SpannableStringBuilder with two earlier matches, each replacement shifts the
        // later offsets by one more.
        assertEquals("xyz xyz cd", words(SpannableStringBuilder("ab ab cd")).toString())
        // a group's text goes in as it is
        assertEquals("[\$5]", "<\$5>".replaceRegex(Regex("<(.+)>"), quoteGroup = true) { "[\$0]" }.toString())
    }
}
