/*
 * Serializable record of a receipt still awaited for a message; all fields are nullable,
 * defaulting to null.
 */
package app.desty.chat.core.bean

import kotlinx.serialization.Serializable

@Serializable
data class ReceiptWaiting(
    var originMsgId: String? = null,
    var timeStamp: Long? = null,
    var waitSeconds: Long? = null,
)
