/*
 * Sends the read notification IDs stored in AnnouncementConfig for the current account to the
 * batch-read endpoint inside a network scope. The local list is cleared only after the request
 * completes, so a failed request keeps the IDs for a later attempt.
 */
package app.chat.util

import app.settings.AnnouncementConfig
import app.settings.UserSession
import com.drake.net.Post
import com.drake.net.utils.scopeNet

/**
 * 通知批量标记已读工具。
 * 将累积的已读通知 ID 批量提交到后端。
 */
object NotificationBatchReader {

    /**
     * 批量标记通知已读。
     *
     * - 收集待已读通知 ID 列表
     * - 提交到 /chat/billing/notification/batchRead
     * - 成功后清空本地缓存
     */
    fun batchReadNotifications() {
        scopeNet {
            val userInfo = UserSession.userInfo
            val account = userInfo?.account
            // Without an account, no request is sent and the IDs stay stored.
            if (account.isNullOrBlank()) return@scopeNet
            Post<String>("/chat/billing/notification/batchRead") {
                json("account" to account, "notificationIds" to AnnouncementConfig.readIdList)
            }.await()

            // 清空本地缓存
            AnnouncementConfig.clearReadIds()
        }
    }
}
