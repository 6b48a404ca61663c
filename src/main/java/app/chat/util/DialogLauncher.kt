/*
 * Shows modal XPopup dialogs, using the given context or else the top activity from AppStack.
 * showGlobalDialog builds a GlobalDialog from an enum, optional data and a setup block, and it
 * cannot be dismissed by back press or an outside touch. showGlobalImageDialog always uses the top
 * activity and keeps XPopup's default dismissal.
 */
package app.chat.util

import android.content.Context
import android.net.Uri
import app.desty.chat.common.enum_bean.GlobalDialogEnum
import app.desty.chat.common.widget.GlobalDialog
import app.desty.chat.common.widget.GlobalImageDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

object DialogLauncher {
    /**
     * [description] 展示弹窗
     */
    fun showGlobalDialog(
        dialogEnum: GlobalDialogEnum,
        context: Context? = null,
        config: GlobalDialog.DialogData? = null,
        block: GlobalDialog.() -> Unit = NoOpDialogBlock::handleDialog,
    ): BasePopupView? {
        // The one resolved context backs both the popup builder and the dialog view, so both
        // attach to the same activity.
        val c = context ?: AppStack.getInstance().topActivity
        return XPopup.Builder(c)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                GlobalDialog(c).configure(
                    dialogEnum,
                    config,
                    block
                )
            )
            .show()
    }

    /**
     * [description] 展示弹窗image
     */
    fun showGlobalImageDialog(
        imageUri: Uri,
        block: GlobalImageDialog.() -> Unit,
    ): BasePopupView? = XPopup.Builder(AppStack.getInstance().topActivity)
        .asCustom(GlobalImageDialog(AppStack.getInstance().topActivity).configure(imageUri, block))
        .show()
}
