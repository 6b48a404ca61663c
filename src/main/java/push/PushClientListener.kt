/*
 * Receives push SDK callbacks and acts only on a new client id, which it logs as a warning and
 * passes to PushBinder for binding; online-state, notification and message callbacks are left
 * empty.
 */
package push

import android.content.Context
import app.desty.sdk.logcat.Logger2
import listener.GeTuiListener
import app.chat.util.PushBinder

object PushClientListener : GeTuiListener {

    override fun onOnlineStateChanged(context: Context?, online: Boolean) {
    }

    override fun onClientIdReceived(context: Context?, clientId: String?) {
        Logger2.w("onPushClientIdChanged:" + clientId)
        PushBinder.bindPush(clientId)
    }

    override fun onNotificationArrived(context: Context?, data: Map<String, Any?>?) {
    }

    override fun onNotificationClicked(context: Context?, data: Map<String, Any?>?) {
    }

    override fun onMessageReceived(context: Context?, data: Map<String, Any?>?) {
    }

}
