/*
 * Wraps an AndroidX result launcher so that each launch supplies its own callback. Registration
 * runs in the constructor, which AndroidX requires to happen before the caller is started. The
 * registered callback forwards each result to the callback stored by the latest launch.
 */
package app.launcher

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract

class ActivityResultLauncher<I, O>(
    activityResultCaller: ActivityResultCaller,
    activityResultContract: ActivityResultContract<I, O>
) {

    private var callback: ActivityResultCallback<O>? = null

    private val launcher: androidx.activity.result.ActivityResultLauncher<I> = activityResultCaller.registerForActivityResult(
        activityResultContract,
        object : ActivityResultCallback<O> {
            override fun onActivityResult(result: O) {
                callback?.onActivityResult(result)
            }
        }
    )

    @JvmOverloads
    fun launch(input: I, activityResultCallback: ActivityResultCallback<O>? = null) {
        // Replaced on every launch, and a null callback drops the result.
        callback = activityResultCallback
        launcher?.launch(input)
    }
}
