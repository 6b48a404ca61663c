/*
 * Attaches the push client listener to GeTuiBridge, initializes the bridge, and then rebuilds the
 * app's notification channels. It runs only after the log, router, network and view initializers.
 * Channel work happens only on Android O and later, where channels exist.
 */
package app.desty.chat.common.initializer

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import app.desty.chat.common.enum_bean.ChatNotificationEnum
import androidx.startup.Initializer
import push.PushClientListener
import bridge.GeTuiBridge
import app.desty.chat.R.color as ColorIds
import utils.ColorResources

class FirebaseInitializer : Initializer<String> {

    private fun createNotificationChannels(context: Context) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Stale channels are removed first. Any existing channel whose id does not match a
        // ChatNotificationEnum constant with needChannel is deleted.
        val notificationChannels = notificationManager.notificationChannels
        notificationChannels.forEach {
            val apiType = it.id
            val notificationEnum = ChatNotificationEnum.findByApiType(apiType)
            if (notificationEnum != null && notificationEnum.needChannel) {
                //不删除
                return@forEach
            }
            // Deletion failures are swallowed, so one failing channel stops neither the rest of
            // the cleanup nor startup.
            try {
                notificationManager.deleteNotificationChannel(apiType)
            } catch (e: Exception) {
                //do nothing
            }
        }

        // These audio attributes are shared by every custom channel sound and mark it as
        // speech-type notification audio.
        val attributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build()
        ChatNotificationEnum.values().forEach {
            if (!it.needChannel) {
                return@forEach
            }
            // The channel is deleted before it is created because createNotificationChannel does
            // not change the sound, lights or vibration of an existing channel. Recreating it lets
            // changed settings take effect.
            notificationManager.deleteNotificationChannel(it.apiType)
            val channel = NotificationChannel(it.apiType, it.getChannelName(),
                it.priority
            )
            channel.enableLights(true)
            channel.lightColor = ColorResources.getColor(ColorIds.chat_500)
            channel.enableVibration(true)
            // A musicUri of 0 means no custom sound, so the channel keeps the system default.
            if (it.musicUri != 0) {
                channel.setSound(it.getMusicUri(context), attributes)
            }
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun create(context: Context): String {
        GeTuiBridge.listener = PushClientListener
        GeTuiBridge.init(context)
        createNotificationChannels(context)
        return "FirebaseInitializer"
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            LogInitializer::class.java,
            ARouterInitializer::class.java,
            NetInitializer::class.java,
            ViewInitializer::class.java
        )
    }
}
