/*
 * Uploads the local image of a queued chat message and records the result in the message database.
 * launchSendImage runs sendImage on the send-image thread. sendImage marks the message
 * ImageUploading, checks the stored message, then routes by platform: Lazada and Tokopedia upload
 * to OSS with a fetched STS token, and Tiktok and Shopee post the file to a per-platform server
 * endpoint. Each upload path writes progress while sending, stores the returned URL, and deletes
 * the local file five seconds later. Failures set UploadFailed with a reason string.
 */
package app.thread

import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase
import app.desty.chat.core.bean.ImageMessage
import app.desty.chat.core.bean.OssToken
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.core.enum_bean.SendMessageStatue
import app.thread.ScopeUtils.launchAndroid
import app.thread.ScopeUtils.withRoomWrite as RoomDb
import app.desty.sdk.logcat.Logger2
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.FileUtils
import com.drake.net.Net
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import com.drake.net.utils.scope
import dao.SendMessageDao
import app.event.MessageManager
import app.desty.chat.R
import kotlinx.coroutines.delay
import kotlinx.serialization.decodeFromString
import oss.upload.OssUploader
import socket.SharedCache
import util.JsonHelper
import util.ResourceHelper
import java.io.File

object SendImageManager {

    /**
     * Time in milliseconds of the last OSS progress write, read and set only by the throttle in
     * uploadImageToOss; because it starts at 0, the first callback passes the 500 ms test.
     */
    private var lastProgressTime = 0L

    private suspend fun sendImage(msgId: String) {
        Log.i("SendImageThread", "start:$msgId")
        // Reuse the cached database instance, or build one and cache it
        val instances = SharedCache.instances
        val clazzName = MessageDatabase::class.java.simpleName
        // The type check keeps another object cached under the same simple-name key from being
        // cast; a newly built database uses the simple class name as its file name.
        val messageDatabase = if (instances.containsKey(clazzName) && instances[clazzName] is MessageDatabase) {
            instances[clazzName] as MessageDatabase
        } else {
            Room.databaseBuilder(Utils.getApp(), MessageDatabase::class.java, clazzName)
                .allowMainThreadQueries()
                .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                .fallbackToDestructiveMigration()
                .build()
                .also { instances[clazzName] = it }
        }
        val sendMessageDao = messageDatabase.sendMessageDao
        // The status is written before the cache row is read, so the row normally holds
        // ImageUploading when it is checked below.
        RoomDb {
            sendMessageDao.updateSendStatus(
                msgId,
                SendMessageStatue.ImageUploading.apiType
            )
        }
        val rootMessage = sendMessageDao.getRootMessage(msgId)
        val sendMessage = sendMessageDao.getSendMessageCache(msgId)
        // A non-image message fails with the type reason and returns early, so sendPending is not
        // called.
        if (rootMessage.thirdPartyMessageType != MessageType.ImageMessage.apiType) {
            RoomDb {
                sendMessageDao.updateSendStatus(
                    msgId,
                    SendMessageStatue.UploadFailed.apiType,
                    failureReason = ResourceHelper.getString(R.string.message_upload_failure_reason_type)
                )
            }
            return
        }
        val imageMessage = JsonHelper.json.decodeFromString<ImageMessage>(rootMessage.content)
        // A missing cache row counts as status 0, and a row whose status is not ImageUploading
        // fails like an empty localUri, with the local-file reason.
        if (
            (sendMessage?.sendStatus ?: 0) != SendMessageStatue.ImageUploading.apiType
            || imageMessage.localUri.isEmpty()
        ) {
            RoomDb {
                sendMessageDao.updateSendStatus(
                    msgId,
                    SendMessageStatue.UploadFailed.apiType,
                    failureReason = ResourceHelper.getString(R.string.message_upload_failure_reason_local_file)
                )
            }
            return
        }
        val platform = Platform.fromApiType(rootMessage.platform)
        // Platforms other than the four listed fall to the else branch and are marked failed with
        // the platform reason.
        when (platform) {
            Platform.Lazada, Platform.Tokopedia -> {
                uploadImageToOss(sendMessageDao, msgId, imageMessage.localUri)
            }

            Platform.Tiktok, Platform.Shopee -> {
                uploadToPlatform(
                    msgId = msgId,
                    platform = platform,
                    imageUri = imageMessage.localUri,
                    shopId = rootMessage.shopId ?: "",
                    sendMessageDao = sendMessageDao
                )
            }

            else -> {
                RoomDb {
                    sendMessageDao.updateSendStatus(
                        msgId,
                        SendMessageStatue.UploadFailed.apiType,
                        failureReason = ResourceHelper.getString(R.string.message_upload_failure_reason_platform)
                    )
                }
            }
        }
        // Reached after any platform branch, whether the upload succeeded or failed, but not after
        // the early returns above.
        MessageManager.sendPending()
    }

    private suspend fun uploadImageToOss(
        sendMessageDao: SendMessageDao,
        msgId: String,
        imageUri: String
    ) {
        val token = Net.get("/chat/oss/sts/getToken") {
            param("app", "chat")
            param("situation", "SendImage")
        }.toResult<OssToken>().getOrNull() ?: run {
            RoomDb {
                sendMessageDao.updateSendStatus(
                    msgId,
                    SendMessageStatue.UploadFailed.apiType,
                    failureReason = ResourceHelper.getString(R.string.message_upload_failure_reason_image_failed)
                )
            }
            return
        }
        try {
            val result = OssUploader.upload(imageUri, token) { current: Long, total: Long ->
                Log.i("Socket", "Upload:${100L * current / total},$current/$total")
                val nowTime = System.currentTimeMillis()
                // Write progress at most every 500 ms, and always when the upload completes
                if (nowTime - lastProgressTime > 500L || current == total) {
                    lastProgressTime = nowTime
                    // Progress writes are launched, not awaited, so they may finish after the URL
                    // update.
                    launchAndroid {
                        sendMessageDao.updateUploadImageProgress(msgId, total, current)
                    }
                }
            }
            RoomDb { sendMessageDao.updateImageMessage(msgId, result.url) }
            // The URL is already saved, so FileUtils.delete(imageUri) runs 5 s after the upload has been
            // recorded.
            delay(5000L)
            FileUtils.delete(imageUri)
        } catch (e: Exception) {
            // Any exception from the OSS upload, the URL update or the delay is logged and turns
            // into an image-failed status.
            Logger2.logException(e)
            RoomDb {
                sendMessageDao.updateSendStatus(
                    msgId,
                    SendMessageStatue.UploadFailed.apiType,
                    failureReason = ResourceHelper.getString(R.string.message_upload_failure_reason_image_failed)
                )
            }
        }
    }

    private suspend fun uploadToPlatform(
        sendMessageDao: SendMessageDao,
        msgId: String,
        platform: Platform,
        imageUri: String,
        shopId: String
    ) {
        val path = when (platform) {
            Platform.Tiktok -> "/chat/seller/ossPlatform/tiktok/upload"
            Platform.Shopee -> "/chat/seller/ossPlatform/shopee/upload"
            else -> {
                // Any other platform returns without changing the status, leaving it
                // ImageUploading.
                return
            }
        }
        try {
            Log.i("SendImageThread",imageUri)
            val result = Net.post(path) {
                param("file", File(imageUri))
                param("shopId", shopId)
                addUploadListener(object : ProgressListener() {
                    override fun onProgress(p: Progress) {
                        Log.i("Socket", "Upload:${100L * p.currentByteCount / p.totalByteCount},${p.currentByteCount}/${p.totalByteCount}")
                        // Unlike the OSS path, every progress callback launches a database write.
                        launchAndroid {
                            sendMessageDao.updateUploadImageProgress(msgId, p.totalByteCount, p.currentByteCount)
                        }
                    }
                })
            }.execute<String>()
            Log.i("ImageUpload", result)
            RoomDb { sendMessageDao.updateImageMessage(msgId, result) }
            delay(5000L)
            FileUtils.delete(imageUri)
        } catch (e: Exception) {
            RoomDb {
                sendMessageDao.updateSendStatus(
                    msgId,
                    SendMessageStatue.UploadFailed.apiType,
                    failureReason = ResourceHelper.getString(R.string.message_upload_failure_reason_image_failed)
                )
            }
        }
    }

    /**
     * Returns at once; sendImage runs in a scope on the send-image thread pool.
     */
    fun launchSendImage(msgId: String) {
        scope(ThreadPools.getSendImageThread()) {
            sendImage(msgId)
        }
    }
}
