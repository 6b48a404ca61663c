package crash

import api.error.ApiException
import api.error.ForceUpgradeException
import app.desty.chat.common.widget.UpgradeDialog
import app.chat.util.ToastUtils
import app.desty.sdk.logcat.Logger2
import app.net.support.NetErrorHandler

/** Reports failures: to the app log, and to the user unless silent. */
object CrashReporter {

    /** The network error handler: a refused outdated build gets the forced upgrade prompt, another backend error shows the backend's message. */
    val defaultHandler: NetErrorHandler = object : NetErrorHandler {
        override fun onError(e: Throwable) {
            val api = e.cause as? ApiException
            if (api is ForceUpgradeException) UpgradeDialog.show(isForceUpgrade = true)
            else if (api != null) ToastUtils.show(api.detail) else super.onError(e)
        }
    }

    /** The message to show for [error]: the backend's own message when it sent one. */
    fun parse(error: Throwable): String = (error.cause as? ApiException)?.detail ?: error.message.orEmpty()

    fun report(e: Throwable, silent: Boolean = false) {
        Logger2.logError(e)
        if (!silent) defaultHandler.onError(e)
    }
}
