/*
 * Sends one queued video message: it marks the row as uploading and asks the server whether a
 * video with the same MD5 is already stored. If it is not, the video is shrunk to a long side
 * chosen for its platform and uploaded with an STS token. Every outcome is written back through
 * ScopeUtils.withRoomWrite, either as a failure status with a reason string or as an OSS URL. The
 * Room database is shared through the DatabaseHolder map and is built here if it is missing.
 * lastUploadTime is object-wide state that limits how often upload progress is written.
 */
package app.thread

import android.net.Uri
import android.util.Log
import android.util.Size
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.effect.Presentation
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import androidx.room.Room
import androidx.room.RoomDatabase
import app.desty.chat.core.bean.OssFile
import app.desty.chat.core.bean.OssToken
import app.desty.chat.core.bean.OssUrl
import app.desty.chat.core.bean.VideoInfo
import app.desty.chat.core.bean.VideoMessage
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.core.enum_bean.SendMessageStatue
import app.desty.sdk.logcat.Logger2
import app.event.MessageManager
import app.desty.chat.R.string as StringIds
import socket.SharedCache as DatabaseHolder
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.Utils
import com.drake.net.Net
import com.drake.net.utils.scope
import coroutine.CoroutineRunner
import dao.SendMessageDao
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay
import oss.upload.OssUploader
import util.JsonHelper
import util.ResourceHelper

object SendVideoHelper {

    /**
     * Time in milliseconds of the last progress write. It is one field for the whole object, so
     * uploads running at the same time share one throttle.
     */
    private var lastUploadTime = 0L

    /**
     * Runs on the dedicated send-video thread. Once sendVideoMessage returns, the queued
     * messages are sent.
     */
    fun sendVideoAsync(msgId: String) {
        scope(ThreadPools.getSendVideoThread()) {
            sendVideoMessage(msgId)
            // Runs only if sendVideoMessage returns normally; an exception, such as a content
            // string that fails to decode, skips it.
            MessageManager.sendPending()
        }
    }

    private suspend fun sendVideoMessage(msgId: String) {
        Log.i("SendVideoThread", "start:$msgId")
        val databases = DatabaseHolder.databases
        val clazzName = MessageDatabase::class.java.simpleName
        // The cached entry is keyed by the class's simple name and reused only if it really is a
        // MessageDatabase; otherwise a new one is built and stored under that key.
        val database = if (databases.containsKey(clazzName) && databases[clazzName] is MessageDatabase) {
            databases[clazzName] as MessageDatabase
        } else {
            // fallbackToDestructiveMigration lets Room drop and recreate tables on a schema
            // version mismatch instead of failing.
            Room.databaseBuilder(Utils.getApp(), MessageDatabase::class.java, clazzName)
                .allowMainThreadQueries()
                .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                .fallbackToDestructiveMigration()
                .build()
                .also { databases[clazzName] = it }
        }
        val dao = database.sendMessageDao
        // The status is set before the cache row is read, so the check on sendStatus below
        // normally sees VideoUploading.
        ScopeUtils.withRoomWrite {
            dao.updateSendStatus(msgId, SendMessageStatue.VideoUploading.apiType)
        }
        var rootMessage = dao.getRootMessage(msgId)
        var sendMessageCache = dao.getSendMessageCache(msgId)
        // Only video messages continue; any other type is marked failed.
        if (rootMessage.thirdPartyMessageType != MessageType.VideoMessage.apiType) {
            ScopeUtils.withRoomWrite {
                dao.updateSendStatus(msgId, SendMessageStatue.UploadFailed.apiType,
                    failureReason = ResourceHelper.getString(StringIds.message_upload_failure_reason_type))
            }
            return
        }

        val videoMessage = JsonHelper.json.decodeFromString(VideoMessage.serializer(), rootMessage.content)
        // A thrown exception and an unsuccessful result both become null, so a network error is
        // handled the same as "not on the server".
        val ossFile = try {
            Net.get("/chat/oss/media/getVideoInfo") {
                param("shopId", rootMessage.shopId)
                param("sightMD5", videoMessage.videoMd5)
            }.toResult<OssFile>().getOrNull()
        } catch (_: Exception) {
            null
        }
        if (ossFile == null) {
            // A missing cache row counts as status 0, so it fails with the local-file reason, as
            // does any status that is no longer VideoUploading.
            if ((sendMessageCache?.sendStatus ?: 0) == SendMessageStatue.VideoUploading.apiType) {
                if (videoMessage.localUri.isEmpty()) {
                    ScopeUtils.withRoomWrite {
                        dao.updateSendStatus(msgId, SendMessageStatue.UploadFailed.apiType,
                            failureReason = ResourceHelper.getString(StringIds.message_upload_failure_reason_local_file))
                    }
                } else {
                    val platform = Platform.fromApiType(rootMessage.platform)
                    val localUri = videoMessage.localUri
                    // transcodeVideo builds and starts the Transformer on the main thread; await
                    // then suspends this coroutine until the listener completes the deferred.
                    val videoInfo = CoroutineRunner.withMain {
                        transcodeVideo(videoMessage, MessageManager.getVideoResolutionProvider()(platform))
                    }.await()
                    // A blank URL is what transcodeVideo's error path returns.
                    if (videoInfo.url.isBlank()) {
                        ScopeUtils.withRoomWrite {
                            dao.updateSendStatus(msgId, SendMessageStatue.UploadFailed.apiType,
                                failureReason = ResourceHelper.getString(StringIds.message_upload_failure_reason_transform))
                        }
                        return
                    }
                    ScopeUtils.withRoomWrite {
                        dao.updateVideoMessage(msgId, videoInfo)
                    }
                    // When no shrinking was needed the URL is the original path, so the original
                    // is kept for upload; otherwise the original is deleted and the transformed
                    // file is uploaded.
                    if (videoInfo.url != localUri) {
                        FileUtils.delete(localUri)
                    }
                    // Only Lazada uploads; every other platform is marked failed after
                    // transcoding.
                    when (platform) {
                        Platform.Lazada -> uploadVideo(dao, msgId, videoInfo.url)
                        else -> {
                            ScopeUtils.withRoomWrite {
                                dao.updateSendStatus(msgId, SendMessageStatue.UploadFailed.apiType,
                                    failureReason = ResourceHelper.getString(StringIds.message_upload_failure_reason_platform))
                            }
                        }
                    }
                }
            } else {
                ScopeUtils.withRoomWrite {
                    dao.updateSendStatus(msgId, SendMessageStatue.UploadFailed.apiType,
                        failureReason = ResourceHelper.getString(StringIds.message_upload_failure_reason_local_file))
                }
            }
        } else {
            // The server already holds this video, so its URLs are stored and the local copy is
            // deleted without uploading.
            val ossUrl = OssUrl(
                url = ossFile.videoUrl,
                coverUrl = ossFile.coverUrl,
                bucketName = ossFile.bucketName,
                objectName = ossFile.ossObjectName
            )
            ScopeUtils.withRoomWrite {
                dao.updateVideoOssUrl(msgId, ossUrl)
            }
            FileUtils.delete(videoMessage.localUri)
        }
    }

    private suspend fun uploadVideo(dao: SendMessageDao, msgId: String, videoUri: String) {
        // A missing token marks the message failed; exceptions from this request are not caught
        // here.
        val ossToken = Net.get("/chat/oss/sts/getToken") {
            param("app", "chat")
            param("situation", "SendVideo")
        }.toResult<OssToken>().getOrNull() ?: run {
            ScopeUtils.withRoomWrite {
                dao.updateSendStatus(msgId, SendMessageStatue.UploadFailed.apiType,
                    failureReason = ResourceHelper.getString(StringIds.message_upload_failure_reason_video_failed))
            }
            return
        }
        try {
            val ossUrl = OssUploader.upload(videoUri, ossToken) { currentSize, totalSize ->
                Log.i("Socket", "Upload:${100 * currentSize / totalSize},$currentSize/$totalSize")
                val time = System.currentTimeMillis()
                // throttle progress writes to the database
                if ((time - lastUploadTime) > 500 || currentSize == totalSize) {
                    lastUploadTime = time
                    // The database write is launched without waiting, so the upload callback is
                    // not held up by it.
                    ScopeUtils.launchAndroid {
                        Log.i("VideoUpload", "Database update progress $currentSize/$totalSize")
                        dao.updateUploadImageProgress(msgId, totalSize, currentSize)
                    }
                }
            }
            ScopeUtils.withRoomWrite {
                dao.updateVideoOssUrl(msgId, ossUrl)
            }
            // This pause runs inside sendVideoMessage, so sendPending in sendVideoAsync also waits
            // these 5 seconds.
            delay(5000)
            FileUtils.delete(videoUri)
        } catch (e: Exception) {
            // On any upload error the file is kept and the message is marked failed.
            Logger2.logException(e)
            ScopeUtils.withRoomWrite {
                dao.updateSendStatus(msgId, SendMessageStatue.UploadFailed.apiType,
                    failureReason = ResourceHelper.getString(StringIds.message_upload_failure_reason_video_failed))
            }
        }
    }

    /**
     * Returns a deferred that callers await. If the longer side is already within outputLongSide,
     * it completes at once with the original path and size. Otherwise both sides are divided by
     * one scale factor, which keeps the aspect ratio: 1920x1080 with outputLongSide 1280 gives
     * scale 1.5 and 1280x720, with truncation to Int.
     */
    @OptIn(UnstableApi::class)
    fun transcodeVideo(
        videoMessage: VideoMessage,
        outputLongSide: Int,
    ): Deferred<VideoInfo> {
        val deferred = CompletableDeferred<VideoInfo>()
        val videoSize = Size(videoMessage.width, videoMessage.height)
        val fileSize = Math.max(videoSize.height, videoSize.width)
        if (fileSize <= outputLongSide) {
            // 不需要压缩
            deferred.complete(VideoInfo(videoMessage.localUri, videoMessage.width, videoMessage.height))
            return deferred
        }
        val scale = fileSize * 1f / outputLongSide
        val transformVideoSize = Size((videoSize.width / scale).toInt(), (videoSize.height / scale).toInt())

        // The output goes in the source's directory under the same name with a "transform_"
        // prefix.
        val oldFileName = FileUtils.getFileName(videoMessage.localUri)
        val transFormFileName = FileUtils.getDirName(videoMessage.localUri)
        val fileName = PathUtils.join(transFormFileName, "transform_$oldFileName")
        val mediaItem = MediaItem.fromUri(Uri.parse(videoMessage.localUri))
        val videoEffCts = Presentation.createForWidthAndHeight(transformVideoSize.width, transformVideoSize.height, 0)
        val videoEffects = Effects(emptyList(), listOf(videoEffCts))
        val editedMediaItem = EditedMediaItem.Builder(mediaItem)
            .setEffects(videoEffects).build()

        // Both callbacks complete the deferred. Success returns the new path and the computed
        // size; an error returns an empty URL and 0x0, which the caller treats as a failure.
        val listener = object : Transformer.Listener {
            override fun onCompleted(
                composition: Composition,
                exportResult: ExportResult,
            ) {
                deferred.complete(VideoInfo(fileName, transformVideoSize.width, transformVideoSize.height))
                Logger2.log("Video transform success:$fileName")
            }

            override fun onError(
                composition: Composition,
                exportResult: ExportResult,
                exportException: ExportException,
            ) {
                Logger2.log(Log.getStackTraceString(exportException))
                deferred.complete(VideoInfo("", 0, 0))
                Logger2.log("Video transform failed:${videoMessage.localUri}")
            }
        }
        // The output is encoded as H.264 video with AAC audio.
        val transformer = Transformer.Builder(Utils.getApp())
            .setVideoMimeType(MimeTypes.VIDEO_H264)
            .setAudioMimeType(MimeTypes.AUDIO_AAC)
            .addListener(listener).build()

        // start returns at once; the result arrives only through the listener.
        transformer.start(editedMediaItem, fileName)
        return deferred
    }
}
