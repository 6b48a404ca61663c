/*
 * Maps reward type codes to constants by their exact names. getByCode returns null for null or
 * unmatched codes instead of falling back to a default.
 */
package app.desty.chat.common.enum_bean

enum class VoucherRewardType {
    FIX_AMOUNT,
    DISCOUNT_PERCENTAGE,
    COIN_CASHBACK;

    companion object {
        private val transformMap = mutableMapOf<String, VoucherRewardType>()

        init {
            for (vrt in values()) {
                transformMap[vrt.name] = vrt
            }
        }

        @JvmStatic
        fun getByCode(code: String?): VoucherRewardType? {
            return transformMap[code]
        }
    }
}
