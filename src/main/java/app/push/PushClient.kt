package app.push

import android.content.Context
import com.igexin.sdk.PushManager

/** This install's push client id, or null until the push service has registered. */
object PushClient {

    fun clientId(context: Context): String? = PushManager.getInstance().getClientid(context)
}
