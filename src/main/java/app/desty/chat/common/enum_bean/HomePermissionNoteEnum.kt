package app.desty.chat.common.enum_bean

import app.desty.chat.R.string as StringIds
import util.ResourceHelper

/**
 * The notes the home screen shows while a permission the inbox needs is missing: a title, a line
 * of content and the text of the button that asks for it.
 */
enum class HomePermissionNoteEnum(
    private val titleRes: Int,
    private val contentRes: Int,
    private val operateTextRes: Int,
) {
    Notification(
        StringIds.home_permission_note_notification_title,
        StringIds.home_permission_note_notification_content,
        StringIds.home_permission_note_notification_operate,
    ),
    BatteryOptimize(
        StringIds.home_permission_note_battery_title,
        StringIds.home_permission_note_battery_content,
        StringIds.home_permission_note_battery_operate,
    ),
    ;

    val titleStr: String get() = ResourceHelper.getString(titleRes)
    val contentStr: String get() = ResourceHelper.getString(contentRes)
    val operateTextStr: String get() = ResourceHelper.getString(operateTextRes)
}
