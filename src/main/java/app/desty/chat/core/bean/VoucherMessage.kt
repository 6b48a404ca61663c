/*
 * Serializable voucher reference whose id and code both default to empty strings.
 */
package app.desty.chat.core.bean

import kotlinx.serialization.Serializable

@Serializable
data class VoucherMessage(
    var voucherId: String = "",
    var voucherCode: String = "",
)
