/*
 * Maps voucher type codes to constants that carry an icon, a label and a text colour, all resolved
 * from resources when the constants are created. getByCode looks codes up in a table built from
 * each constant's code and returns null when nothing matches.
 */
package app.desty.chat.common.enum_bean

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.desty.chat.R.color as ColorIds
import app.desty.chat.R.drawable as DrawableIds
import app.desty.chat.R.string as StringIds
import utils.ColorResources
import utils.DrawableResources
import util.ResourceHelper

enum class VoucherTypeEnum(
    val code: String = "",
    @DrawableRes val iconRes: Int = 0,
    @StringRes val textRes: Int = 0,
    @ColorRes val textColorRes: Int = 0,
) {
    SHOP("SHOP_VOUCHER", DrawableIds.ic_voucher_shop, StringIds.voucher_type_shop, ColorIds.red_500),
    PRODUCT("PRODUCT_VOUCHER", DrawableIds.ic_voucher_product, StringIds.voucher_type_product, ColorIds.sunflower_500)
    ;

    val icon = if (iconRes == 0) null else DrawableResources.getDrawable(iconRes)
    val text = if (textRes == 0) "" else ResourceHelper.getString(textRes)
    /**
     * textColor alone has a fallback: a colour id of 0 is replaced by grey_900, so it never
     * resolves id 0.
     */
    val textColor = ColorResources.getColor(if (textColorRes == 0) ColorIds.grey_900 else textColorRes)

    companion object {
        private val transformMap = mutableMapOf<String, VoucherTypeEnum>()

        init {
            for (vte in values()) {
                // code defaults to an empty string, so a constant without a code would register
                // under the empty key; both current constants set distinct codes.
                transformMap[vte.code] = vte
            }
        }


        @JvmStatic
        fun getByCode(code: String?): VoucherTypeEnum? {
            return transformMap[code]
        }
    }
}
