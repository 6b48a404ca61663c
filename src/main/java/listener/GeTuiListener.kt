package listener

import android.content.Context

/** Receives what the GeTui push services report: the client id, online state, messages and notifications. */
interface GeTuiListener {
    fun onClientIdReceived(context: Context?, clientId: String?)

    fun onOnlineStateChanged(context: Context?, online: Boolean)

    fun onMessageReceived(context: Context?, data: Map<String, Any?>?)

    fun onNotificationArrived(context: Context?, data: Map<String, Any?>?)

    fun onNotificationClicked(context: Context?, data: Map<String, Any?>?)
}
