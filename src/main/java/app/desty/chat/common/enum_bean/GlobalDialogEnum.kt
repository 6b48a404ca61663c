/*
 * Each entry holds four string resource ids, for title, content, positive and negative button. The
 * four nullable properties turn them into text on every read through text(), which maps an id of 0
 * to null, so a caller can tell a one-button dialog from a two-button one by a null negativeStr.
 */
package app.desty.chat.common.enum_bean

import app.desty.chat.R.string as StringIds
import util.ResourceHelper

/**
 * The app's standard dialogs and their default texts. A resource id of 0 means the dialog has no
 * such text (a one-button dialog has no negative text).
 */
enum class GlobalDialogEnum(
    private val titleRes: Int,
    private val contentRes: Int,
    private val positiveRes: Int,
    private val negativeRes: Int,
) {
    NoStoragePermission(StringIds.global_dialog_no_storage_permission_title, StringIds.global_dialog_no_storage_permission_content, StringIds.global_dialog_go_to_settings, StringIds.global_dialog_cancel),
    VideoLoadFailed(StringIds.global_dialog_video_load_failed_title, StringIds.global_dialog_video_load_failed_content, StringIds.global_dialog_retry, StringIds.global_dialog_cancel),
    /**
     * One-button dialog: negativeStr is null, and only the ok text is shown.
     */
    NoSessionPermission(StringIds.global_dialog_no_session_permission_title, StringIds.global_dialog_no_session_permission_content, StringIds.global_dialog_ok, 0),
    LoginOut(StringIds.global_dialog_logout_title, StringIds.global_dialog_logout_content, StringIds.global_dialog_logout, StringIds.global_dialog_cancel),
    DeleteChannelConfirm(StringIds.global_dialog_delete_channel_title, StringIds.global_dialog_delete_channel_content, StringIds.global_dialog_delete, StringIds.global_dialog_cancel),
    Bind3rdPartSuccess(StringIds.global_dialog_bind_success_title, StringIds.global_dialog_bind_success_content, StringIds.global_dialog_ok, 0),
    Bind3rdPartFailure(StringIds.global_dialog_bind_failure_title, StringIds.global_dialog_bind_failure_content, StringIds.global_dialog_ok, 0),
    /**
     * The only entry whose negative button is not the cancel text; here it offers retry, while the
     * positive button points to settings.
     */
    NoInternet(StringIds.global_dialog_no_internet_title, StringIds.global_dialog_no_internet_content, StringIds.global_dialog_open_settings, StringIds.global_dialog_retry),
    ResendMessage(StringIds.global_dialog_resend_title, StringIds.global_dialog_resend_content, StringIds.global_dialog_resend, StringIds.global_dialog_cancel),
    ;

    /**
     * Each getter reads the resource anew on every access rather than caching it at enum creation.
     */
    val titleStr: String? get() = text(titleRes)
    val contentStr: String? get() = text(contentRes)
    val positiveStr: String? get() = text(positiveRes)
    val negativeStr: String? get() = text(negativeRes)

    /**
     * An id of 0 returns null without calling ResourceHelper, so no lookup is made for a missing
     * resource.
     */
    private fun text(res: Int): String? = if (res == 0) null else ResourceHelper.getString(res)
}
