package app.event

import android.content.Context
import app.desty.chat.core.bean.ImageMessage
import app.desty.chat.core.bean.SessionWithInfo
import app.desty.chat.core.bean.VideoMessage
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.core.enum_bean.SendMessageStatue
import app.desty.sdk.logcat.Logger2
import app.thread.SendImageManager
import app.thread.SendVideoHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import socket.SocketUtil

/**
 * Outgoing messages in the main process: hands queued messages to the socket service, resends a
 * failed message, moves messages stuck in a waiting state to that state's timeout state, and holds
 * the per-platform send limits that the remote config (app.filter.AppConfig) sets.
 *
 * The send state of a message is its SendMessageCache row (SendMessageStatue); the service process
 * writes the NeedSend rows to the socket (SocketService.flushCache).
 */
object MessageManager {

    private const val TAG = "MessageManager"

    /** How often the waiting messages are checked against their timeouts. */
    private const val TIMEOUT_CHECK_INTERVAL_MILLIS = 1000L

    /**
     * RootMessage.success of an outgoing message not yet confirmed: 1 is confirmed and 0 failed
     * (markSendSuccess / markSendFailed), anything else lets the send cache decide what the row shows.
     */
    private const val SUCCESS_PENDING = -1

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val json = Json { ignoreUnknownKeys = true }
    private var timeoutJob: Job? = null

    // Unset providers mean: the state's own timeout, no size or duration limit, no downscaling.
    private var sendTimeoutProvider: (SendMessageStatue, Platform) -> Long? = { _, _ -> null }
    private var imageSizeLimitProvider: (Platform) -> Long = { Long.MAX_VALUE }
    private var videoSizeLimitProvider: (Platform) -> Long = { Long.MAX_VALUE }
    private var videoMaxDurationProvider: (Platform) -> Long = { Long.MAX_VALUE }
    private var videoMinDurationProvider: (Platform) -> Long = { 0L }
    private var videoResolutionProvider: (Platform) -> Int = { Int.MAX_VALUE }

    /** Timeout in ms of a send state on a platform; null keeps the state's own SendMessageStatue.timeout. */
    fun setSendTimeoutProvider(provider: (SendMessageStatue, Platform) -> Long?) {
        sendTimeoutProvider = provider
    }

    /** Largest image, in bytes, that may be sent on a platform. */
    fun setImageSizeLimitProvider(provider: (Platform) -> Long) {
        imageSizeLimitProvider = provider
    }

    /** Largest video, in bytes, that may be sent on a platform. */
    fun setVideoSizeLimitProvider(provider: (Platform) -> Long) {
        videoSizeLimitProvider = provider
    }

    /** Longest video, in ms, that may be sent on a platform. */
    fun setVideoMaxDurationProvider(provider: (Platform) -> Long) {
        videoMaxDurationProvider = provider
    }

    /** Shortest video, in ms, that may be sent on a platform. */
    fun setVideoMinDurationProvider(provider: (Platform) -> Long) {
        videoMinDurationProvider = provider
    }

    /** Long side, in pixels, a video is scaled down to before upload on a platform. */
    fun setVideoResolutionProvider(provider: (Platform) -> Int) {
        videoResolutionProvider = provider
    }

    fun getVideoResolutionProvider(): (Platform) -> Int = videoResolutionProvider

    /** Asks the socket service to write the NeedSend messages now (a no-op while it is not bound). */
    fun sendPending() {
        SocketUtil.withService { release() }
    }

    /**
     * Sends a failed message again: an image or video whose file never reached the server is
     * uploaded again first, any other message goes back to NeedSend. Only messages sent from this
     * device (those with a SendMessageCache row) can be resent.
     */
    fun resendMessage(userId: String, session: SessionWithInfo?, msgUid: String?, context: Context) {
        if (msgUid.isNullOrEmpty()) return
        scope.launch {
            try {
                val dao = MessageDatabase.instance().sendMessageDao
                if (dao.getSendMessageCache(msgUid) == null) return@launch
                val message = dao.getRootMessage(msgUid)
                message.success = SUCCESS_PENDING
                message.failureReason = null
                val type = MessageType.fromApiType(message.thirdPartyMessageType)
                when {
                    type == MessageType.ImageMessage &&
                        json.decodeFromString(ImageMessage.serializer(), message.content).imageUri.isEmpty() -> {
                        dao.saveReceivedMessage(message, SendMessageStatue.NeedUploadImage.apiType)
                        SendImageManager.launchSendImage(msgUid)
                    }

                    type == MessageType.VideoMessage &&
                        json.decodeFromString(VideoMessage.serializer(), message.content).videoUrl.isEmpty() -> {
                        dao.saveReceivedMessage(message, SendMessageStatue.NeedUploadVideo.apiType)
                        SendVideoHelper.sendVideoAsync(msgUid)
                    }

                    else -> {
                        dao.saveReceivedMessage(message, SendMessageStatue.NeedSend.apiType)
                        sendPending()
                    }
                }
            } catch (e: Exception) {
                Logger2.logError(TAG, e)
            }
        }
    }

    /**
     * Starts checking, once a second, the messages in a state that has a timeout (NeedSend, Sending,
     * ServerReceived, Queuing, ImageUploading, VideoUploading): one that has stayed in its state
     * longer than the timeout moves to the state's timeoutState with its reason. Runs once per process.
     */
    fun observeSendingTimeout() {
        if (timeoutJob?.isActive == true) return
        timeoutJob = scope.launch {
            while (isActive) {
                try {
                    expireWaitingMessages()
                } catch (e: Exception) {
                    Logger2.logError(TAG, e)
                }
                delay(TIMEOUT_CHECK_INTERVAL_MILLIS)
            }
        }
    }

    private fun expireWaitingMessages() {
        val dao = MessageDatabase.instance().sendMessageDao
        val waitingStates = SendMessageStatue.values().filter { it.timeoutState != null }
        val now = System.currentTimeMillis()
        dao.getSendMessagesByStatus(*waitingStates.map { it.apiType }.toIntArray()).forEach { cache ->
            val state = SendMessageStatue.fromApiType(cache.sendStatus)
            val timeoutState = state.timeoutState ?: return@forEach
            val platform = Platform.fromApiType(dao.getRootMessage(cache.msgUid).platform)
            val timeout = sendTimeoutProvider(state, platform) ?: state.timeout
            if (now - cache.sendStatusUpdateTime > timeout) {
                dao.updateSendStatus(cache.msgUid, timeoutState.apiType, failureReason = state.timeoutFailureReason)
            }
        }
    }
}
