package sender

import android.net.Uri
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.SignIn
import app.desty.chat.core.bean.ImageMessage
import app.desty.chat.core.bean.RootMessage
import app.desty.chat.core.bean.Session
import app.desty.chat.core.bean.SessionWithInfo
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.core.enum_bean.SendMessageStatue
import app.settings.UserSession
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.JsonHelper
import java.io.File

/** Job 73: a picked image is copied, uploaded (object store by STS token, or the marketplace upload) and queued. */
@RunWith(RobolectricTestRunner::class)
class SendMediaTest : AppTest() {

    private val dao get() = MessageDatabase.instance().quickReplyDao
    private val bytes = ByteArray(3000) { (it % 251).toByte() }

    @Before
    fun start() {
        AppDriver.createProviders()
        UserSession.logout()
        SignIn.asAccount(server.data(), "100001")
        server.media.refuseUploads = false
    }

    private fun chat(platform: Platform, shopId: String) =
        SessionWithInfo(Session("BuyerIm:1", platform.apiType, shopId, "G_${platform.apiType}_$shopId"), null, null)

    private fun picked(): Uri = Uri.fromFile(File(AppDriver.app.cacheDir, "picked.jpg").apply { writeBytes(bytes) })

    /** Sends a picked image and waits until its queue row leaves the upload states; returns the message. */
    private fun sendImage(platform: Platform, shopId: String): Pair<Int, RootMessage> {
        val done = listOf(SendMessageStatue.NeedSend, SendMessageStatue.UploadFailed).map { it.apiType }.toIntArray()
        val earlier = dao.getSendMessagesByStatus(*done).map { it.msgUid } // the database outlives a test
        assertTrue(MessageSender.sendImage(AppDriver.app, "im100001", chat(platform, shopId), picked()))
        var row: Pair<Int, RootMessage>? = null
        assertTrue(AppDriver.idleUntil(20000) {
            row = dao.getSendMessagesByStatus(*done).firstOrNull { it.msgUid !in earlier }
                ?.let { it.sendStatus to dao.getRootMessage(it.msgUid) }
            row != null
        })
        return row!!
    }

    private fun uploadedUrl(message: RootMessage) = JsonHelper.json.decodeFromString(ImageMessage.serializer(), message.content).imageUri

    @Test
    fun aLazadaImageGoesToTheObjectStoreThroughAnStsTokenAndIsQueued() {
        val (status, message) = sendImage(Platform.Lazada, "100001-lazada")
        assertEquals(SendMessageStatue.NeedSend.apiType, status)
        val url = uploadedUrl(message)
        val key = server.media.objects.keys.single { server.media.url(it) == url }
        assertTrue(key.startsWith("chat/100001/SendImage/"))
        assertArrayEquals(bytes, server.media.objects[key]!!.bytes)
    }

    @Test
    fun aShopeeImageGoesThroughTheMarketplaceUpload() {
        val (status, message) = sendImage(Platform.Shopee, "100001-shopee")
        assertEquals(SendMessageStatue.NeedSend.apiType, status)
        val key = server.media.objects.keys.single { server.media.url(it) == uploadedUrl(message) }
        assertTrue(key.startsWith("shopee/100001-shopee/"))
        assertArrayEquals(bytes, server.media.objects[key]!!.bytes)
    }

    @Test
    fun anImageTheStoreRefusesIsMarkedFailed() {
        server.media.refuseUploads = true
        val (status, message) = sendImage(Platform.Lazada, "100001-lazada")
        assertEquals(SendMessageStatue.UploadFailed.apiType, status)
        assertEquals("", uploadedUrl(message))
    }
}
