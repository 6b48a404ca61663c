/*
 * Serializable message payload describing a voucher, whose type tag comes from MessageType for the
 * socket message layer.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent JSON keys decode to empty strings, "0" or 0; four
 * properties use different wire keys, e.g. JSON "usageQuantity" fills totalQuota.
 */
@Serializable
data class LazadaVoucherMessage(
    var shopId: String = "",
    var voucherCode: String = "", // 優惠券代碼
    var voucherType: String = "", // 優惠券類型
    var voucherId: String = "", // 優惠券ID
    var voucherName: String = "", // 優惠券名稱
    var discountAmount: String = "0", // 折扣金額
    var discountPercentage: String = "0", // 折扣百分比
    var rewardType: String = "", // 折扣類型
    @SerialName("usageQuantity")
    var totalQuota: Long = 0, // 優惠券總數
    @SerialName("currentUsage")
    var usedQuota: Long = 0, // 已使用數量
    @SerialName("startTime")
    var startTimestamp: Long = 0, // 開始時間
    @SerialName("endTime")
    var endTimestamp: Long = 0, // 結束時間
    var status: String = "", // 優惠券狀態
) : BaseMessage() {
    /**
     * Getter-only property without a backing field, so kotlinx.serialization does not write it
     * into the payload.
     */
    override val type: String
        get() = MessageType.LazadaVoucherMessage.apiType
}
