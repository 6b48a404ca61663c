package sender

import android.content.Context
import android.net.Uri
import app.desty.chat.core.bean.ImageMessage
import app.desty.chat.core.bean.LazadaVoucherMessage
import app.desty.chat.core.bean.OrderMessage
import app.desty.chat.core.bean.ProductMessage
import app.desty.chat.core.bean.RootMessage
import app.desty.chat.core.bean.SessionWithInfo
import app.desty.chat.core.bean.Sticker
import app.desty.chat.core.bean.StickerMessage
import app.desty.chat.core.bean.TextMessage
import app.desty.chat.core.bean.VideoMessage
import app.desty.chat.core.bean.VoucherMessage
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.enum_bean.Role
import app.desty.chat.core.enum_bean.SendMessageStatue
import app.desty.sdk.logcat.Logger2
import app.event.MessageManager
import app.thread.SendImageManager
import app.thread.SendVideoHelper
import helper.MediaSizeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import socket.ServerClock
import util.DateFormatter
import util.JsonHelper
import java.io.File
import java.util.UUID

/**
 * Sends the seller's messages from the conversation screen. Each message is first stored as an
 * outgoing row (success -1, with its send state in the send cache), so it shows at once; then an
 * image or video is uploaded first, and any other message is handed to the socket service.
 */
object MessageSender {
    private const val TAG = "MessageSender"

    /** RootMessage.success of an outgoing message the server has not confirmed yet. */
    private const val SUCCESS_PENDING = -1

    /** Group chat, as the socket frames of a conversation carry it. */
    private const val CHAT_TYPE_GROUP = 2

    // The same limits AppConfig gives MessageManager for every platform.
    private const val IMAGE_SIZE_LIMIT = 10 * 1024 * 1024L
    private const val VIDEO_SIZE_LIMIT = 300 * 1024 * 1024L

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Returns false, sending nothing, when the image is over the size limit. */
    fun sendImage(context: Context, account: String, session: SessionWithInfo?, uri: Uri): Boolean {
        if (!MediaSizeHelper.isWithinLimit(context, uri, IMAGE_SIZE_LIMIT)) return false
        val content = ImageMessage(localUri = localCopy(context, uri, "image"))
        store(account, session, MessageType.ImageMessage, ImageMessage.serializer(), content,
            SendMessageStatue.NeedUploadImage) { SendImageManager.launchSendImage(it) }
        return true
    }

    /** Returns false, sending nothing, when the video is over the size limit. */
    fun sendVideo(context: Context, account: String, session: SessionWithInfo?, uri: Uri): Boolean {
        if (!MediaSizeHelper.isWithinLimit(context, uri, VIDEO_SIZE_LIMIT)) return false
        val content = VideoMessage(localUri = localCopy(context, uri, "video"))
        store(account, session, MessageType.VideoMessage, VideoMessage.serializer(), content,
            SendMessageStatue.NeedUploadVideo) { SendVideoHelper.sendVideoAsync(it) }
        return true
    }

    /**
     * The picked file copied into the app's files (<files>/[dir]/<millis>, as the camera writes): the uploads read
     * a local path and delete it once sent. Empty when it cannot be read, which the upload marks as failed.
     */
    private fun localCopy(context: Context, uri: Uri, dir: String): String = try {
        val file = File(File(context.filesDir, dir).apply { mkdirs() }, "${System.currentTimeMillis()}_${UUID.randomUUID()}")
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        file.absolutePath
    } catch (e: Exception) {
        Logger2.logError(TAG, e)
        ""
    }

    fun sendText(account: String, session: SessionWithInfo?, text: CharSequence) {
        send(account, session, MessageType.TextMessage, TextMessage.serializer(), TextMessage(content = text.toString()))
    }

    fun sendSticker(account: String, session: SessionWithInfo?, sticker: Sticker) {
        val content = StickerMessage(
            imageUri = sticker.url,
            txt = sticker.text,
            stickerId = sticker.stickerId,
            stickerPackageId = sticker.stickerPackageId,
        )
        send(account, session, MessageType.StickerMessage, StickerMessage.serializer(), content)
    }

    fun sendOrder(account: String, session: SessionWithInfo?, block: OrderMessage.() -> Unit) {
        send(account, session, MessageType.OrderMessage, OrderMessage.serializer(), OrderMessage().apply(block))
    }

    fun sendProduct(account: String, session: SessionWithInfo?, block: ProductMessage.() -> Unit) {
        send(account, session, MessageType.ProductMessage, ProductMessage.serializer(), ProductMessage().apply(block))
    }

    /** A Shopee voucher goes out as its code in a text message; the app has no Shopee voucher type. */
    fun sendShopeeVoucher(account: String, session: SessionWithInfo?, block: VoucherMessage.() -> Unit) {
        val voucher = VoucherMessage().apply(block)
        sendText(account, session, voucher.voucherCode)
    }

    fun sendVoucher(account: String, session: SessionWithInfo?, message: LazadaVoucherMessage) {
        send(account, session, MessageType.LazadaVoucherMessage, LazadaVoucherMessage.serializer(), message)
    }

    /** Asks the socket service to write the messages still waiting to be sent. */
    fun resendPending() {
        MessageManager.sendPending()
    }

    private fun <T> send(
        account: String,
        session: SessionWithInfo?,
        type: MessageType,
        serializer: KSerializer<T>,
        content: T,
    ) {
        store(account, session, type, serializer, content, SendMessageStatue.NeedSend) {
            MessageManager.sendPending()
        }
    }

    /** Stores the outgoing row and its send state, then runs [next] with its msgUid. No session, no message. */
    private fun <T> store(
        account: String,
        session: SessionWithInfo?,
        type: MessageType,
        serializer: KSerializer<T>,
        content: T,
        status: SendMessageStatue,
        next: (String) -> Unit,
    ) {
        val conversation = session?.session ?: return
        val now = ServerClock.getServerTime()
        val time = DateFormatter.formatMillis(now, "yyyy-MM-dd HH:mm:ss")
        val message = RootMessage(
            msgUid = UUID.randomUUID().toString(),
            content = JsonHelper.json.encodeToString(serializer, content),
            thirdPartyMessageType = type.apiType,
            chatType = CHAT_TYPE_GROUP,
            fromImAccount = account,
            toImAccount = conversation.groupId,
            imType = 0,
            messageType = type.intType,
            msgTimes = time,
            sensitiveType = 0,
            source = "",
            createTime = time,
            createTimestamp = now,
            needReceipt = 0,
            success = SUCCESS_PENDING,
            platform = conversation.platform,
            shopId = conversation.shopId,
            updateTimestamp = now,
            role = Role.Seller.apiType,
        )
        scope.launch {
            try {
                MessageDatabase.instance().sendMessageDao.saveReceivedMessage(message, status.apiType)
                next(message.msgUid)
            } catch (e: Exception) {
                Logger2.logError(TAG, e)
            }
        }
    }
}
