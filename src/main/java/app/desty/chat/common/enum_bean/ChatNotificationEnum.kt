package app.desty.chat.common.enum_bean

import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import app.desty.chat.R
import util.ResourceHelper

/**
 * The app's notification channels. [apiType] is the channel id, which is also the `channel` the
 * server names in a notification event and the `channelId` a tapped notification carries back.
 * [musicUri] is a raw sound resource, 0 for the system default; [needChannel] is false for a
 * kind that is never posted on a channel of its own.
 */
enum class ChatNotificationEnum(
    val apiType: String,
    private val channelNameRes: Int,
    val priority: Int,
    val musicUri: Int,
    val needChannel: Boolean = true,
) {
    /** A buyer's new chat message. */
    NewMessage("new_message", R.string.notification_channel_new_message, NotificationManager.IMPORTANCE_HIGH, R.raw.new_message),

    /** Notices from the server: subscription, store and account events. */
    Notice("notice", R.string.notification_channel_notice, NotificationManager.IMPORTANCE_DEFAULT, 0),

    /** The progress of a store's data sync; silent. */
    SyncProgress("sync_progress", R.string.notification_channel_sync_progress, NotificationManager.IMPORTANCE_LOW, 0),
    ;

    fun getChannelName(): String = ResourceHelper.getString(channelNameRes)

    fun getMusicUri(context: Context): Uri =
        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$musicUri")

    companion object {
        /** The entry whose channel id is [apiType], or null for an unknown id. */
        fun findByApiType(apiType: String?): ChatNotificationEnum? = values().firstOrNull { it.apiType == apiType }

        /** The channel a server notification names; an unknown or missing name is a [Notice]. */
        fun fromChannel(channel: String?): ChatNotificationEnum = findByApiType(channel) ?: Notice

        /** The channel a tapped notification came from, or null when the id is unknown. */
        fun fromChannelId(channelId: String?): ChatNotificationEnum? = findByApiType(channelId)
    }
}
