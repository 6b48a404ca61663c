package util

import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils
import java.util.Locale

/** The app's string lookups and formatting, against the application context. */
object ResourceHelper {

    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: Any?): String =
        if (args.isEmpty()) Utils.getApp().getString(id) else Utils.getApp().getString(id, *args)

    @JvmStatic
    fun format(format: String, vararg args: Any?): String = String.format(Locale.US, format, *args)
}
