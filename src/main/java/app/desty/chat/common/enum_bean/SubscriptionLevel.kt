/*
 * Describes subscription tiers with an icon, a name and a background, each resolved from resources
 * when its constant is created. A resource id of 0 marks a missing asset, so Lite, which passes 0
 * for all three, exposes null for each property, and callers must handle that.
 */
package app.desty.chat.common.enum_bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.desty.chat.R.drawable as DrawableIds
import app.desty.chat.R.string as StringIds
import utils.DrawableResources
import util.ResourceHelper

enum class SubscriptionLevel(
    @DrawableRes iconRes: Int,
    @StringRes nameRes: Int,
    @DrawableRes bgRes: Int,
) {

    Free(
        DrawableIds.ic_subscription_free,
        StringIds.subscription_name_free,
        DrawableIds.bg_subscription_free,
    ),

    Lite(
        0, 0, 0
    ),

    Advance(
        DrawableIds.ic_subscription_advance,
        StringIds.subscription_name_advance,
        DrawableIds.bg_subscription_advance,
    ),

    ;

    val levelIcon = if (iconRes == 0) null else DrawableResources.getDrawable(iconRes)
    val levelName = if (nameRes == 0) null else ResourceHelper.getString(nameRes)
    val levelBg = if (bgRes == 0) null else DrawableResources.getDrawable(bgRes)

}
