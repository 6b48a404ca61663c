/*
 * Polls a per-platform sync-progress endpoint for a store and mirrors the result in a progress
 * notification. scheduleProgressCheck queues a message on a main-looper handler, and SyncHandler
 * turns each message into a network request inside a coroutine scope. After showing the result, it
 * queues the next poll for the same store until progress reaches 100. Each store gets a stable
 * notification id, so every poll updates one notification instead of adding new ones.
 */
package sync

import android.os.Handler
import android.os.Looper
import android.os.Message
import auth.PlatformAuthApi
import app.desty.chat.common.enum_bean.ChatNotificationEnum
import app.desty.chat.core.enum_bean.Platform
import bean.ChannelStore
import bean.NotificationData
import bean.StoreSyncProgress
import com.blankj.utilcode.util.Utils
import com.drake.net.Get
import com.drake.net.utils.scope
import java.util.concurrent.TimeUnit
import app.chat.util.NotificationHelper
import app.desty.chat.R.string as StringIds
import util.ResourceHelper

object StoreSyncNotifier {
    /**
     * Caches each shopId's notification id so repeated polls for one shop reuse the same id.
     */
    private val shopIdCodes = mutableMapOf<String, Int>()
    private val handler = SyncHandler(Looper.getMainLooper())

    // Numeric shop ids are used directly as notification ids, others fall back to their hash
    private fun parseShopId(shopId: String): Int {
        return shopIdCodes.getOrPut(shopId) {
            shopId.toIntOrNull() ?: shopId.hashCode()
        }
    }

    private fun showNotification(channelStore: ChannelStore, progress: StoreSyncProgress) {
        // Below 100 the bar shows the value (45 gives 45 with the in-progress title); at 100 or
        // more it gets -1 and the completion title.
        val progressVal = if (progress.progress < 100) progress.progress else -1
        val title = if (progress.progress < 100) ResourceHelper.getString(StringIds.sync_store_notify_title) else ResourceHelper.getString(StringIds.sync_store_notify_complete)
        val notificationId = parseShopId(channelStore.shopId)
        NotificationHelper.Tracker.showNotification(
            Utils.getApp(), 
            title, 
            channelStore.shopName, 
            NotificationData(
                channel = ChatNotificationEnum.SyncProgress,
                notificationId = notificationId,
                data = "",
                ttl = TimeUnit.DAYS.toMillis(2),
                progress = progressVal
            ), 
            0
        )
    }

    class SyncHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // Only what 1001 is handled; any other message, or one without a ChannelStore obj, is
            // ignored.
            if (msg.what == 1001) {
                val channelStore = msg.obj as? ChannelStore ?: return
                // taskId may be null; it is copied unchanged into every follow-up message and sent
                // as a parameter only when non-empty.
                val taskId = msg.data.getString("TaskId")
                scope { 
                    val api = PlatformAuthApi.getSyncProgressPath(Platform.fromApiType(channelStore.platform))
                    val progress = Get<StoreSyncProgress>(api) {
                        param("platform", channelStore.platform)
                        param("shopId", channelStore.shopId)
                        param("isSyncOrder", 1)
                        if (!taskId.isNullOrEmpty()) {
                            param("taskId", taskId)
                        }
                    }.await()
                    showNotification(channelStore, progress)
                    // Poll again until the sync reaches 100%
                    if (progress.progress < 100) {
                        // Clearing pending polls for this same store object first leaves at most
                        // one queued poll per store.
                        removeMessages(1001, channelStore)
                        val newMsg = Message.obtain().apply {
                            what = 1001
                            obj = channelStore
                            data.putString("TaskId", taskId)
                        }
                        sendMessageDelayed(newMsg, 2000)
                    }
                }.catch {
                    removeMessages(1001, channelStore)
                    val newMsg = Message.obtain().apply {
                        what = 1001
                        obj = channelStore
                        data.putString("TaskId", taskId)
                    }
                    sendMessageDelayed(newMsg, 2000)
                }
            }
        }
    }

    fun scheduleProgressCheck(channelStore: ChannelStore, taskId: String?) {
        // Calling again for the same store object replaces its pending check rather than adding a
        // second one.
        handler.removeMessages(1001, channelStore)
        
        val msg = Message.obtain().apply {
            what = 1001
            obj = channelStore
            data.putString("TaskId", taskId)
        }
        // The first check runs after one second; later polls run every two seconds.
        handler.sendMessageDelayed(msg, 1000)
    }
}
