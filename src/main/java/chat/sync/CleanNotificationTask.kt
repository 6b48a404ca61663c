/*
 * Cancels posted notifications whose chat message is read, older than 48 hours by server time, or
 * from an unsupported platform. run walks the active notifications, looks each one up in the
 * shared message database by notification id, and logs every match before deciding; notifications
 * with no stored message stay. scheduleCleanup hands a new task to ThreadPoolHelper under a thread
 * name, together with a single-thread executor factory.
 */
package chat.sync

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import app.desty.chat.core.enum_bean.Platform
import app.desty.sdk.logcat.Logger2
import app.thread.ThreadPoolHelper
import com.blankj.utilcode.util.Utils
import socket.ServerClock
import socket.SharedCache
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * File: CleanNotificationTask.kt
 * Purpose: Manages background cleaning of message notifications.
 */
class CleanNotificationTask : Runnable {
    override fun run() {
        val manager = Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val messageDatabase = SharedCache.getSharedDB()
        val eventDao = messageDatabase.messageDao
        val logger = Logger2.logger()
        for (status in manager.activeNotifications) {
            val id = status.id
            val tag = status.tag
            val title = status.notification.extras.getString(Notification.EXTRA_TITLE)
            val content = status.notification.extras.getString(Notification.EXTRA_TEXT)
            val message = eventDao.getMessageByNotificationId(id)
            if (message != null) {
                logger.append(" cancel notify -> id:${id}\tread:${message.read}\tcreateTime:${message.createTimestamp}\ttag:${tag}\ttitle:${title}\tcontent:${content}")
                // cancel when read, older than 48 hours, or from an unsupported platform
                if (message.read == 1 || (ServerClock.getServerTime() - message.createTimestamp) > 172_800_000 || !Platform.isSupportedPlatform(message.platform)) {
                    // Passes the tag as well as the id, since a notification posted with a tag is
                    // matched only when both agree.
                    manager.cancel(tag, id)
                }
            }
        }
        logger.flush()
    }

    companion object {
        fun scheduleCleanup() {
            ThreadPoolHelper.executeTask("CleanNotificationThread", CleanNotificationTask(), ExecutorFactory)
        }

        private object ExecutorFactory : (() -> ThreadPoolExecutor) {
            override fun invoke(): ThreadPoolExecutor {
                // One worker and a queue of three: while one cleanup runs and three wait, a fifth
                // submission is refused by the executor's default abort policy.
                return ThreadPoolExecutor(
                    1,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue(3)
                )
            }
        }
    }
}
