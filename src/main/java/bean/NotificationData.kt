/*
 * Holds one notification's fields as an immutable data class whose defaults let callers set only
 * the fields they need.
 */
package bean

import app.desty.chat.common.enum_bean.ChatNotificationEnum

data class NotificationData(
    val action: String = "app.desty.chat.NOTIFY",
    val channel: ChatNotificationEnum? = null,
    val notificationId: Int = 0,
    val gtMsgId: String? = null,
    val gtTaskId: String? = null,
    val data: Any? = null,
    val ttl: Long = 0,
    val progress: Int = -1,
)
