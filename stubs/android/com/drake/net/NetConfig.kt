// Stand-in for drake Net's NetConfig (the library is not served): the global settings Net reads.
// The app's own app.net.NetConfig fills these when it is initialised (host, client, converter, handlers).
package com.drake.net

import android.app.Dialog
import android.app.ProgressDialog
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.drake.net.convert.NetConverter
import com.drake.net.interceptor.RequestInterceptor
import okhttp3.OkHttpClient

object NetConfig {

    /** Base URL that relative request paths are resolved against, e.g. "http://127.0.0.1:8080/". */
    @JvmStatic
    var host: String = ""

    /** Client every request is executed with. */
    @JvmStatic
    var okHttpClient: OkHttpClient = OkHttpClient()

    /** Turns a response into the type the caller asked for. */
    @JvmStatic
    var converter: NetConverter = NetConverter.DEFAULT

    /** Called with each request just before it is built and sent. */
    @JvmStatic
    var requestInterceptor: RequestInterceptor? = null

    /** Default error handling of the net scopes (scopeNet, scopeNetLife, scopeDialog) that have no catch block. */
    @JvmStatic
    var errorHandler: (Throwable) -> Unit = { e -> Log.e("Net", "request failed", e) }

    /** Creates the loading dialog scopeDialog shows while its block runs. */
    @JvmStatic
    var dialogFactory: (FragmentActivity) -> Dialog = { activity ->
        ProgressDialog(activity).apply { setMessage("Loading…") }
    }
}
