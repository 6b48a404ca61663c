/*
 * Drives the conversation page's attachment tools against the test server's data, signed in as
 * account 100001. Each test opens a synced session, taps a tool, answers the page or activity it
 * starts, and checks the message that becomes ready to go out. The queued helper snapshots the
 * session's ready messages, runs the action, then polls the database until exactly one new ready
 * message appears, so leftovers from earlier tests don't count. Media tools go through
 * Robolectric's activity-result shadow, handing back a picked file or a written camera output.
 */
package app.desty.chat.message.page.detail

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.R
import app.desty.chat.SignIn
import app.desty.chat.common.widget.GlobalImageDialog
import app.desty.chat.ToolPage
import app.desty.chat.core.bean.RootMessage
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.order.page.OrderListActivity
import app.desty.chat.product.page.ProductListActivity
import app.desty.chat.voucher.page.VoucherListActivity
import app.settings.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The conversation page's tools: what is picked there is queued (uploaded first for media). */
@RunWith(RobolectricTestRunner::class)
class SendFromConversationTest : AppTest() {

    private val db get() = MessageDatabase.instance()
    /**
     * The group id of the first session the server data lists for this class's store; every test
     * here sends into it.
     */
    private val lazadaChat get() = server.data().chat().sessions("100001-lazada")[0].groupId

    @Before
    fun start() {
        AppDriver.createProviders()
        // Signing out before signing in gives each test the same account state, whatever the
        // previous test left.
        UserSession.logout()
        SignIn.asAccount(server.data(), "100001")
    }

    private fun open(groupId: String): SessionDetailActivity {
        // Syncs the session from the server data into the app before the page opens, then idles
        // one second so the page can load.
        ChatRoom.sync(server.data(), groupId)
        return ChatRoom.open(groupId).also { AppDriver.idle(1000) }
    }

    private fun tool(page: SessionDetailActivity, id: Int) {
        // The attachment button is tapped first so the tool icons behind it are shown before the
        // chosen one is clicked.
        page.findViewById<View>(R.id.iv_attachment).performClick()
        page.findViewById<View>(id).performClick()
    }

    /** The app's messages in [groupId] ready to go out (the database outlives a test). */
    private fun ready(groupId: String): List<String> = db.openHelper.readableDatabase.query(
        "select r.msgUid from RootMessage r join SendMessageCache c on c.msgUid = r.msgUid where r.toImAccount=? and c.sendStatus=1001",
        arrayOf(groupId)).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    /** Runs [act] and returns the one message of [groupId] it makes ready to go out. */
    private fun queued(groupId: String, act: () -> Unit): RootMessage {
        // Taken before the action so that messages already ready from earlier tests are
        // subtracted.
        val earlier = ready(groupId)
        act()
        var uid: String? = null
        // Polls for up to 20 s; singleOrNull keeps the wait going while two new messages are
        // ready, so each action must queue exactly one. The uid is captured inside the lambda
        // because only idleUntil's Boolean result is used.
        assertTrue(AppDriver.idleUntil(20000) { uid = (ready(groupId) - earlier.toSet()).singleOrNull(); uid != null })
        // uid is non-null here because the assertion above passed.
        return db.sendMessageDao.getRootMessage(uid!!)
    }

    @Test
    fun aProductPickedInTheListIsSent() {
        val page = open(lazadaChat)
        val message = queued(lazadaChat) {
            tool(page, R.id.iv_product)
            // The block checks that the started product list shows the product, then taps its send
            // button.
            ToolPage.answer(page, ProductListActivity::class.java) { list ->
                assertTrue(ToolPage.shows(list, "Batik shirt"))
                ToolPage.click(list, list.getString(R.string.product_send))
            }
        }
        assertEquals("RC:ProductMsg", message.thirdPartyMessageType)
        // The product card carries the item's id string from the server data.
        assertTrue(message.content.contains("100001-lazada-1"))
    }

    @Test
    fun theBuyersOrderPickedInTheListIsSent() {
        val page = open(lazadaChat)
        // The first order the catalog finds for the store with both filters null; its orderSn must
        // appear in the sent card.
        val order = server.data().catalog.findOrders("100001-lazada", null, null)[0]
        val message = queued(lazadaChat) {
            tool(page, R.id.iv_order)
            ToolPage.answer(page, OrderListActivity::class.java) { list ->
                assertTrue(ToolPage.shows(list, "Batik shirt"))
                ToolPage.click(list, list.getString(R.string.commerce_send))
            }
        }
        assertEquals("RC:OrderMsg", message.thirdPartyMessageType)
        assertTrue(message.content.contains(order.orderSn))
    }

    @Test
    fun aLazadaVoucherIsSentAsAVoucherCard() {
        val page = open(lazadaChat)
        val message = queued(lazadaChat) {
            tool(page, R.id.iv_voucher)
            ToolPage.answer(page, VoucherListActivity::class.java) { list ->
                assertTrue(ToolPage.shows(list, "Payday sale"))
                ToolPage.click(list, list.getString(R.string.commerce_send))
            }
        }
        assertEquals("RC:LazadaVoucherMsg", message.thirdPartyMessageType)
        // The voucher code from the server data is carried in the card's content.
        assertTrue(message.content.contains("PAYDAY10"))
    }

    @Test
    fun aPickedImageIsUploadedAndQueued() {
        val page = open(lazadaChat)
        tool(page, R.id.iv_media)
        // The media tool starts a picker for a result; the test takes that request and answers it
        // itself.
        val picker = shadowOf(page).nextStartedActivityForResult
        // 2048 bytes counting up through the byte range, written to app storage as the file to
        // upload.
        val file = File(AppDriver.app.filesDir, "pick.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // Shared through the app's FileProvider authority, package name plus .fileprovider, so the
        // page receives a content URI.
        val uri = FileProvider.getUriForFile(AppDriver.app, "${AppDriver.app.packageName}.fileprovider", file)
        // Delivering the result is the action that queued watches.
        val message = queued(lazadaChat) { shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri)) }
        assertEquals("RC:ImgMsg", message.thirdPartyMessageType)
        // An object stored on the media server must have its URL inside the message content, which
        // ties the message to the uploaded image.
        assertTrue(server.media.objects.keys.any { message.content.contains(server.media.url(it)) })
    }

    @Test
    fun aPhotoFromTheCameraIsConfirmedAndSent() {
        val page = open(lazadaChat)
        tool(page, R.id.iv_camera)
        val camera = shadowOf(page).nextStartedActivityForResult
        // The camera tool asks for a capture with an output URI; the test writes the photo to that
        // URI itself.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val output = camera.intent.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!
        AppDriver.app.contentResolver.openOutputStream(output)!!.use { it.write(ByteArray(2048) { 7 }) }
        // The result carries no data intent, so the photo exists only at the output URI the page
        // chose.
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // the confirm popup's Send
        val send = { listOfNotNull(AppDriver.shownDialog()?.window?.decorView, page.window.decorView)
            .firstNotNullOfOrNull { ToolPage.first<GlobalImageDialog>(it) }
            ?.let { AppDriver.viewWithText(it, page.getString(R.string.product_send)) } }
        // send() searches the shown dialog's window first and then the page's own decor view for a
        // GlobalImageDialog and its Send text; the wait lasts up to 5 s for it to appear.
        assertTrue(AppDriver.idleUntil(5000) { send() != null })
        AppDriver.idle(500) // its click handlers are bound on the next frame
        // send() runs again here, so the click goes to the button as it is now.
        val message = queued(lazadaChat) { send()!!.performClick() }
        assertEquals("RC:ImgMsg", message.thirdPartyMessageType)
    }
}
