package app.chat.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.desty.chat.common.enum_bean.ChatNotificationEnum
import bean.HomeRouteBean
import bean.NotificationData
import com.alibaba.android.arouter.launcher.ARouter
import json.GsonHolder
import org.json.JSONObject

/**
 * Posts the app's local notifications: chat notifications from notification events and the
 * progress of a store sync. A tap opens the app's launcher activity with [NotificationData.action]
 * and the extras `channelId` (the channel's apiType) and `payload` (the data, as JSON text), which
 * the launcher reads to open the conversation.
 */
object NotificationHelper {

    /**
     * Opens what a tapped notification points at, through the home page: a chat notification
     * opens its conversation (the payload's sessionId), a sync-progress one the store list. A
     * channel it cannot handle, or a chat payload without a conversation, goes to [onFailure].
     */
    fun dispatch(channel: ChatNotificationEnum?, payload: String?, onFailure: (ChatNotificationEnum?, String?) -> Unit) {
        val route = when (channel) {
            ChatNotificationEnum.NewMessage, ChatNotificationEnum.Notice -> {
                val sessionId = payload?.let { runCatching { JSONObject(it).optString("sessionId") }.getOrNull() }
                if (sessionId.isNullOrEmpty()) null
                else HomeRouteBean("/message/sessionDetail", Bundle().apply { putString("SessionId", sessionId) })
            }
            ChatNotificationEnum.SyncProgress -> HomeRouteBean("/setting/channelManagement")
            null -> null
        }
        if (route == null) {
            onFailure(channel, payload)
            return
        }
        ARouter.getInstance().build("/home/home")
            .withParcelable("HomeRouteBean", route)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation()
    }

    object Tracker {
        /** Ids of the notifications posted since the last [clear]. */
        private val postedIds = mutableSetOf<Int>()

        /**
         * Posts (or updates, for the same notificationId) a notification on the data's channel,
         * [ChatNotificationEnum.Notice] when it names none. A progress of 0..100 shows a bar and
         * keeps the notification ongoing; -1 shows none. A positive ttl removes it after that
         * many milliseconds. [number] is the count shown on the badge, 0 for none.
         */
        @JvmStatic
        @JvmOverloads
        fun showNotification(context: Context, title: String?, content: String?, data: NotificationData, number: Int = 0) {
            val channel = data.channel ?: ChatNotificationEnum.Notice
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            ensureChannel(context, manager, channel)

            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
            val intent = launch.setAction(data.action)
                .setPackage(context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("channelId", channel.apiType)
                .putExtra("payload", payloadOf(data.data))
            val pendingIntent = PendingIntent.getActivity(
                context, data.notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val icon = context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat
            val builder = NotificationCompat.Builder(context, channel.apiType)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setPriority(if (channel.priority >= NotificationManager.IMPORTANCE_HIGH) NotificationCompat.PRIORITY_HIGH else NotificationCompat.PRIORITY_DEFAULT)
            if (number > 0) builder.setNumber(number)
            if (data.ttl > 0) builder.setTimeoutAfter(data.ttl)
            if (data.progress in 0..100) {
                builder.setProgress(100, data.progress, false).setOngoing(true).setOnlyAlertOnce(true)
            } else {
                builder.setAutoCancel(true)
            }
            manager.notify(data.notificationId, builder.build())
            synchronized(postedIds) { postedIds.add(data.notificationId) }
        }

        /** Cancels every notification posted through [showNotification] and forgets their ids. */
        @JvmStatic
        fun clear() {
            val manager = com.blankj.utilcode.util.Utils.getApp()
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val ids = synchronized(postedIds) { postedIds.toList().also { postedIds.clear() } }
            ids.forEach { manager.cancel(it) }
        }

        private fun payloadOf(data: Any?): String? = when (data) {
            null -> null
            is String -> data
            else -> GsonHolder.getGson().toJson(data)
        }

        private fun ensureChannel(context: Context, manager: NotificationManager, channel: ChatNotificationEnum) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
            if (manager.getNotificationChannel(channel.apiType) != null) return
            val notificationChannel = NotificationChannel(channel.apiType, channel.getChannelName(), channel.priority)
            if (channel.musicUri != 0) {
                notificationChannel.setSound(
                    channel.getMusicUri(context),
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                )
            }
            manager.createNotificationChannel(notificationChannel)
        }
    }
}
