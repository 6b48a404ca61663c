package router

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import java.util.concurrent.atomic.AtomicInteger

private val requestSeq = AtomicInteger()

/**
 * Starts the activity [postcard] routes to from [activity] and hands its result to [callback].
 * The launcher is registered for this one call and dropped once the result is in, so this may be
 * called at any time, not only while the activity is being created.
 */
fun navigateForResult(postcard: Postcard, activity: ComponentActivity, callback: ActivityResultCallback<ActivityResult>) {
    LogisticsCenter.completion(postcard)
    val intent = Intent(activity, postcard.destination).putExtras(postcard.extras)
    if (postcard.flags != 0 && postcard.flags != -1) intent.flags = postcard.flags
    var launcher: ActivityResultLauncher<Intent>? = null
    launcher = activity.activityResultRegistry.register(
        "navigateForResult#${requestSeq.incrementAndGet()}",
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        launcher?.unregister()
        callback.onActivityResult(result)
    }
    launcher.launch(intent)
}

/** [navigateForResult] for this postcard. */
@JvmName("navigatePostcardForResult")
fun Postcard.navigateForResult(activity: ComponentActivity, callback: ActivityResultCallback<ActivityResult>) =
    navigateForResult(this, activity, callback)

/** Route launches whose result comes back to a callback. */
object RouteLauncher {

    fun navigate(postcard: Postcard, activity: ComponentActivity, callback: ActivityResultCallback<ActivityResult>) =
        navigateForResult(postcard, activity, callback)
}
