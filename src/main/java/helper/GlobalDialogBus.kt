package helper

import android.os.Handler
import android.os.Looper
import app.chat.util.DialogLauncher
import model.GlobalDialogEvent

/**
 * Carries requests for the app's standard dialogs from code that has no screen at hand; each
 * posted event shows its dialog over the top activity.
 */
class GlobalDialogBus private constructor() {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Shows [event]'s dialog on the main thread. */
    fun post(event: GlobalDialogEvent) {
        mainHandler.post { DialogLauncher.showGlobalDialog(event.dialogEnum) }
    }

    companion object {
        private val bus = GlobalDialogBus()

        fun get(): GlobalDialogBus = bus
    }
}
