package v4

import android.view.View
import app.desty.chat.core.enum_bean.Platform

/** Told which platform's row was tapped in a platform list. */
interface PlatformClickHandler {
    fun onPlatformClick(view: View, platform: Platform)
}
