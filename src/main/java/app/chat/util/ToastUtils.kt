/*
 * Shows short toasts with the application context from any thread. String resources are formatted
 * through ResourceHelper first and then take the same path.
 */
package app.chat.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils
import util.ResourceHelper

/** Short toasts on the main thread; blank text shows nothing. */
object ToastUtils {

    @JvmStatic
    fun show(text: CharSequence?) {
        if (text.isNullOrBlank()) return
        val app = Utils.getApp()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show()
        } else {
            // Off the main looper, the toast is also created inside the posted block, so both
            // building and showing happen on the main thread.
            Handler(Looper.getMainLooper()).post { Toast.makeText(app, text, Toast.LENGTH_SHORT).show() }
        }
    }

    @JvmStatic
    fun show(@StringRes id: Int, vararg args: Any?) = show(ResourceHelper.getString(id, *args))
}
