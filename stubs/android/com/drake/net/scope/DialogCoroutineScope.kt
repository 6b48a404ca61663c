// Stand-in for drake Net's DialogCoroutineScope (the library is not served): the scope of scopeDialog.
package com.drake.net.scope

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.drake.net.NetConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * A NetCoroutineScope that shows a loading dialog (given, or made by NetConfig.dialogFactory) while
 * its block runs. Dismissing a [cancelable] dialog cancels the scope.
 */
open class DialogCoroutineScope(
    val activity: FragmentActivity,
    var dialog: Dialog? = null,
    val cancelable: Boolean = true,
    dispatcher: CoroutineDispatcher
) : NetCoroutineScope(activity, Lifecycle.Event.ON_DESTROY, dispatcher) {

    private val main = Handler(Looper.getMainLooper())

    override fun launch(block: suspend CoroutineScope.() -> Unit): DialogCoroutineScope {
        main.post { showDialog() }
        super.launch(block)
        return this
    }

    private fun showDialog() {
        if (activity.isFinishing || activity.isDestroyed || !job().isActive) return
        val shown = dialog ?: NetConfig.dialogFactory(activity).also { dialog = it }
        shown.setCancelable(cancelable)
        shown.setOnCancelListener { cancel() }
        shown.show()
    }

    override fun onFinish(e: Throwable?) {
        main.post {
            val shown = dialog ?: return@post
            if (shown.isShowing && !activity.isDestroyed) shown.dismiss()
        }
    }

    private fun job() = coroutineContext[kotlinx.coroutines.Job]!!
}
