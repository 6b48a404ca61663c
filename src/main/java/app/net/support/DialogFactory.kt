/*
 * Builds the dialog shown for a network request; the companion DEFAULT is itself a factory,
 * returning a ProgressDialog with the net_dialog_msg text.
 */
package app.net.support

import android.app.Dialog
import android.app.ProgressDialog
import androidx.fragment.app.FragmentActivity
import app.desty.chat.R.string as AppStrings

fun interface DialogFactory {

    fun createDialog(activity: FragmentActivity): Dialog

    companion object DEFAULT : DialogFactory {
        override fun createDialog(activity: FragmentActivity): Dialog =
            ProgressDialog(activity).apply {
                setMessage(activity.getString(AppStrings.net_dialog_msg))
            }
    }
}
