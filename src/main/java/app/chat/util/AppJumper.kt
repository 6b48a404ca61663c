/*
 * Opens app-store and web links in other apps from the application context, so each intent carries
 * FLAG_ACTIVITY_NEW_TASK because no activity is starting it. Any failure shows a toast made from a
 * shared base message and a string for the case.
 */
package app.chat.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.Utils
import app.desty.chat.R
import util.ResourceHelper

object AppJumper {
    fun openMarketLink(mActivity: Context, url: String) {
        val packageName = url.substring(url.lastIndexOf("=") + 1, url.length)
        if (url.indexOf("market://") == 0) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                if (intent.resolveActivity(mActivity.packageManager) != null) {
                    Utils.getApp().startActivity(intent)
                } else {
                    Utils.getApp()
                        .startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            } catch (e: Exception) {
                ToastUtils.show(
                    R.string.jump_out_error_base_message,
                    ResourceHelper.getString(R.string.jump_out_error_app_store)
                )
            }
        }
    }

    fun openWebLink(
        uri: Uri,
    ) {
        try {
            Utils.getApp().startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: java.lang.Exception) {
            ToastUtils.show(
                R.string.jump_out_error_base_message,
                ResourceHelper.getString(R.string.jump_out_error_web)
            )
        }
    }
}
