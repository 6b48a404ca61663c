/*
 * Maps wake locks to strings weakly, so unreferenced locks drop out.
 */
package app.wakelock

import android.os.PowerManager
import java.util.WeakHashMap

private object WakeLockCache {
    val locks = WeakHashMap<PowerManager.WakeLock, String>()
}
