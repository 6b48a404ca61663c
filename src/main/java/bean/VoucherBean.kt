/*
 * A serializable, parcelable voucher record whose body derives display and sending state from its
 * constructor values when an instance is created: remaining quota, a formatted validity period, a
 * reward label and a sendable flag. The companion turns a reward type and its values into a label,
 * and builds a function that copies a voucher's fields onto a LazadaVoucherMessage.
 */
package bean

import android.os.Parcelable
import app.desty.chat.common.enum_bean.MoneyType
import app.desty.chat.common.enum_bean.VoucherRewardType
import app.desty.chat.common.enum_bean.VoucherStatusEnum
import app.desty.chat.common.enum_bean.VoucherTypeEnum
import app.desty.chat.core.bean.LazadaVoucherMessage
import app.desty.chat.core.enum_bean.Platform
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.chat.util.MoneyFormatter
import app.desty.chat.R
import util.DateFormatter
import util.ResourceHelper
import java.math.BigDecimal
import java.math.RoundingMode

@Serializable
@Parcelize
data class VoucherBean constructor(
    private val id: Long = 0L,
    val platform: Int = 0,
    val shopId: String = "",
    val voucherId: String = "",
    val voucherName: String = "",
    val voucherCode: String = "",
    val voucherType: VoucherTypeEnum = VoucherTypeEnum.SHOP,
    val minSpend: Long = 0,
    @SerialName("usageQuantity")
    val totalQuota: Long = 0,
    @SerialName("currentUsage")
    val usedQuota: Long = 0,
    @SerialName("startTime")
    val startTimestamp: Long = 0,
    @SerialName("endTime")
    val endTimestamp: Long = 0,
    val discountAmount: String = "0",
    val discountPercentage: String = "0",
    val rewardType: VoucherRewardType = VoucherRewardType.FIX_AMOUNT,
    val status: VoucherStatusEnum = VoucherStatusEnum.UPCOMING
) : Parcelable {

    /**
     * Worked example: totalQuota 100 and usedQuota 100 give 0, which makes canSending false on
     * Lazada and Shopee.
     */
    private val remainQuota: Long = totalQuota - usedQuota
    /**
     * Both timestamps use the same pattern and fill the two arguments of the valid-period string
     * resource, start first.
     */
    val validPeriodStr: String = ResourceHelper.getString(
        R.string.voucher_item_property_valid_period,
        DateFormatter.formatMillis(startTimestamp, "dd MMM yyyy HH:mm"),
        DateFormatter.formatMillis(endTimestamp, "dd MMM yyyy HH:mm"),
    )

    /**
     * Evaluated once at construction, so it reflects only the reward values passed to the
     * constructor.
     */
    val voucherAmountStr: String = describeReward(rewardType, discountAmount, discountPercentage)

    // On Lazada and Shopee only ongoing vouchers with quota left can be sent
    val canSending = when (Platform.fromApiType(platform)) {
        Platform.Lazada, Platform.Shopee -> {
            status == VoucherStatusEnum.ONGOING && remainQuota > 0
        }

        else -> {
            // Platforms other than Lazada and Shopee ignore status and remaining quota.
            true
        }
    }

    companion object {
        /**
         * Percentage and cashback labels round to two decimals, then drop trailing zeros. For
         * example, "12.50" becomes "12.5" and "10.00" becomes "10". Cashback also reads
         * discountPercentage. A null rewardType falls through to the empty string.
         */
        @JvmStatic
        fun describeReward(rewardType: VoucherRewardType?, discountAmount: String?, discountPercentage: String?): String =
            when (rewardType) {
                VoucherRewardType.FIX_AMOUNT -> {
                    MoneyFormatter.formatMoney(discountAmount, MoneyType.Rupiah)
                }

                VoucherRewardType.DISCOUNT_PERCENTAGE -> {
                    ResourceHelper.getString(
                        R.string.voucher_percentage,
                        BigDecimal(discountPercentage).setScale(
                            2,
                            RoundingMode.HALF_UP
                        ).stripTrailingZeros().toPlainString()
                    )
                }

                VoucherRewardType.COIN_CASHBACK -> {
                    ResourceHelper.getString(
                        R.string.voucher_cashback,
                        BigDecimal(discountPercentage).setScale(
                            2,
                            RoundingMode.HALF_UP
                        ).stripTrailingZeros().toPlainString()
                    )
                }

                else -> {
                    ""
                }
            }

        /**
         * The returned lambda mutates the message it is given rather than creating one.
         * voucherType is written as its code, while rewardType and status are written as enum
         * names. The id, platform and minSpend fields are not copied.
         */
        fun createMessageUpdater(voucher: VoucherBean): (LazadaVoucherMessage) -> Unit = {
            it.shopId = voucher.shopId
            it.voucherId = voucher.voucherId
            it.voucherCode = voucher.voucherCode
            it.voucherName = voucher.voucherName
            it.voucherType = voucher.voucherType.code
            it.rewardType = voucher.rewardType.name
            it.totalQuota = voucher.totalQuota
            it.usedQuota = voucher.usedQuota
            it.startTimestamp = voucher.startTimestamp
            it.endTimestamp = voucher.endTimestamp
            it.discountAmount = voucher.discountAmount
            it.discountPercentage = voucher.discountPercentage
            it.status = voucher.status.name
        }
    }
}
