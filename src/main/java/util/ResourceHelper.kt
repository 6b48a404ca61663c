package util

import android.content.res.Resources
import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils
import java.util.Locale

/** The app's string lookups and formatting, against the application context. */
object ResourceHelper {

    /** The string [id] names, formatted with [args]; empty for an id of no string (0 marks "none" in the app's enums). */
    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: Any?): String = try {
        if (args.isEmpty()) Utils.getApp().getString(id) else Utils.getApp().getString(id, *args)
    } catch (e: Resources.NotFoundException) {
        ""
    }

    @JvmStatic
    fun format(format: String, vararg args: Any?): String = String.format(Locale.US, format, *args)
}
