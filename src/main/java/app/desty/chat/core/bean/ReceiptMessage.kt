/*
 * Serializable receipt result for an original message id; all fields are nullable and default to
 * null.
 */
package app.desty.chat.core.bean

import kotlinx.serialization.Serializable

@Serializable
data class ReceiptMessage(
    var extra: String? = null,
    var originMsgId: String? = null,
    var success: Boolean? = null,
    var reason: String? = null,
    var dimTimeStamp: Long? = null,
)
