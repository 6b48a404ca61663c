/*
 * Serializable buyer record: decoding needs account, groupId, imAccount, platform and shopId,
 * while the other fields default to empty strings.
 */
package app.desty.chat.core.bean

import kotlinx.serialization.Serializable

@Serializable
data class BuyerInfoResponse(
    val account: String,
    val groupId: String,
    val imAccount: String,
    val image: String = "",
    val nickname: String = "",
    val platform: Int,
    val shopId: String,
    val userId: String = ""
)
