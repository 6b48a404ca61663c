package bridge

import android.content.Context
import android.content.Intent
import app.desty.getui.service.GeTuiPushService
import listener.GeTuiListener

/** Links the GeTui push services to the app: starts the push service and holds who hears its events. */
object GeTuiBridge {

    @JvmField
    var listener: GeTuiListener? = null

    fun init(context: Context) {
        context.startService(Intent(context, GeTuiPushService::class.java))
    }
}
