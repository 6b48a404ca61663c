/*
 * Defines voucher status filters with badge colours and a label, resolving the resource ids into
 * colour ints and text once for each constant.
 */
package app.desty.chat.common.enum_bean

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.desty.chat.R.color as ColorIds
import app.desty.chat.R.string as StringIds
import utils.ColorResources
import util.ResourceHelper

enum class VoucherStatusEnum(
    @ColorRes val solidColorRes: Int = 0,
    @ColorRes val strokeColorRes: Int = 0,
    @ColorRes val textColorRes: Int = 0,
    @StringRes val textRes: Int = 0
) {
    ALL,
    ONGOING(ColorIds.chat_50, ColorIds.chat_100, ColorIds.chat_600, StringIds.voucher_status_ongoing),
    UPCOMING(ColorIds.sunflower_50, ColorIds.sunflower_100, ColorIds.sunflower_500, StringIds.voucher_status_upcoming)
    ;

    /**
     * A resource id of 0 gives colour 0 and an empty label, so ALL, which sets no resources,
     * carries no badge styling at all.
     */
    val solidColor = if (solidColorRes == 0) 0 else ColorResources.getColor(solidColorRes)
    val strokeColor = if (strokeColorRes == 0) 0 else ColorResources.getColor(strokeColorRes)
    val textColor = if (textColorRes == 0) 0 else ColorResources.getColor(textColorRes)
    val text = if (textRes == 0) "" else ResourceHelper.getString(textRes)
}
