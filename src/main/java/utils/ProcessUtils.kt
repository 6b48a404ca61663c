package utils

import android.app.Application
import com.blankj.utilcode.util.Utils

/** Which of the app's processes (main, ":service", ":pushservice") this code runs in. */
object ProcessUtils {

    @JvmStatic
    fun getCurrentProcessName(): String = Application.getProcessName() ?: Utils.getApp().packageName

    @JvmStatic
    fun isMainProcess(): Boolean = getCurrentProcessName() == Utils.getApp().packageName

    @JvmStatic
    fun isSecondaryProcess(): Boolean = !isMainProcess()
}
