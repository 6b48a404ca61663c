package sender

import android.net.Uri
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.SignIn
import app.desty.chat.core.bean.ImageMessage
import app.desty.chat.core.bean.RootMessage
import app.desty.chat.core.bean.Session
import app.desty.chat.core.bean.SessionWithInfo
import app.desty.chat.core.bean.VideoMessage
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.PathUtils
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.core.enum_bean.SendMessageStatue
import app.settings.UserSession
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.JsonHelper
import java.io.File

/** A picked image is copied, uploaded (object store by STS token, or the marketplace upload) and queued. */
@RunWith(RobolectricTestRunner::class)
class SendMediaTest : AppTest() {

    private val dao get() = MessageDatabase.instance().sendMessageDao
    private val bytes = ByteArray(3000) { (it % 251).toByte() }

    @Before
    fun start() {
        AppDriver.createProviders()
        UserSession.logout()
        SignIn.asAccount(server.data(), "100001")
        server.media.refuseUploads = false
    }

    /** The store's first chat (a new one where it has none), as the conversation page holds it. */
    private fun chat(platform: Platform, shopId: String) = (server.data().chat().sessions(shopId).firstOrNull()
        ?: server.data().chat().addSession(shopId, "Rina"))
        .let { SessionWithInfo(Session(it.buyer.imAccount, platform.apiType, shopId, it.groupId), null, null) }

    private fun picked(): Uri = Uri.fromFile(File(AppDriver.app.cacheDir, "picked.jpg").apply { writeBytes(bytes) })

    /** Sends a picked image and waits until its queue row leaves the upload states; returns the message. */
    private fun sendImage(platform: Platform, shopId: String, uri: Uri = picked()): Pair<Int, RootMessage> =
        awaitQueued { MessageSender.sendImage(AppDriver.app, "im100001", chat(platform, shopId), uri) }

    /** Runs [send] and waits for the one new queue row that is ready to go out or failed; its state and message. */
    private fun awaitQueued(send: () -> Boolean): Pair<Int, RootMessage> {
        val done = listOf(SendMessageStatue.NeedSend, SendMessageStatue.UploadFailed).map { it.apiType }.toIntArray()
        val earlier = dao.getSendMessagesByStatus(*done).map { it.msgUid } // the database outlives a test
        assertTrue(send())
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

    /** The camera writes into the page's image folder through the manifest's FileProvider; that photo is sent. */
    @Test
    fun aPhotoTakenThroughTheFileProviderIsSent() {
        val photo = File(File(PathUtils.getAppDataPathExternalFirst(), "image").apply { mkdirs() }, "${System.currentTimeMillis()}")
        val uri = FileProvider.getUriForFile(AppDriver.app, "${AppDriver.app.packageName}.fileprovider", photo)
        photo.writeBytes(bytes) // the camera's answer: the photo in the file it was handed, result OK without data
        val (status, message) = sendImage(Platform.Tiktok, "100001-tiktok", uri)
        assertEquals(SendMessageStatue.NeedSend.apiType, status)
        val key = server.media.objects.keys.single { server.media.url(it) == uploadedUrl(message) }
        assertArrayEquals(bytes, server.media.objects[key]!!.bytes)
    }

    /** The image size limit: an image over 10 MB is refused before anything is stored or uploaded. */
    @Test
    fun anImageOverTenMegabytesIsNotSent() {
        val big = File(File(PathUtils.getAppDataPathExternalFirst(), "image").apply { mkdirs() }, "big")
        big.writeBytes(ByteArray(10 * 1024 * 1024 + 1))
        val uri = FileProvider.getUriForFile(AppDriver.app, "${AppDriver.app.packageName}.fileprovider", big)
        val objects = server.media.objects.size
        assertFalse(MessageSender.sendImage(AppDriver.app, "im100001", chat(Platform.Lazada, "100001-lazada"), uri))
        AppDriver.idle(1000)
        assertEquals(objects, server.media.objects.size)
    }

    /** Only Lazada chats take videos: one is uploaded with a SendVideo token; a TikTok one fails after it is read. */
    @Test
    fun aLazadaVideoIsUploadedAndATiktokOneFails() {
        val (status, message) = awaitQueued { MessageSender.sendVideo(AppDriver.app, "im100001", chat(Platform.Lazada, "100001-lazada"), picked()) }
        assertEquals(SendMessageStatue.NeedSend.apiType, status)
        val video = JsonHelper.json.decodeFromString(VideoMessage.serializer(), message.content)
        assertTrue(video.ossObjectName.startsWith("chat/100001/SendVideo/"))
        assertArrayEquals(bytes, server.media.objects[video.ossObjectName]!!.bytes)
        assertEquals(server.media.url(video.ossObjectName), video.videoUrl) // the message links the uploaded video
        val (failed, _) = awaitQueued { MessageSender.sendVideo(AppDriver.app, "im100001", chat(Platform.Tiktok, "100001-tiktok"), picked()) }
        assertEquals(SendMessageStatue.UploadFailed.apiType, failed)
    }

    @Test
    fun anImageTheStoreRefusesIsMarkedFailed() {
        server.media.refuseUploads = true
        val (status, message) = sendImage(Platform.Lazada, "100001-lazada")
        assertEquals(SendMessageStatue.UploadFailed.apiType, status)
        assertEquals("", uploadedUrl(message))
    }
}
