/*
 * Cancels scope when the observed owner emits the lifecycle event stored in event; all other
 * events are ignored.
 */
package app.desty.chat.core.thread

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drake.net.scope.AndroidScope

class RoomScopeLifeObserver : LifecycleEventObserver {
    /**
     * Must be assigned before a matching event arrives.
     */
    lateinit var scope: AndroidScope
    var event: Lifecycle.Event? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (this.event == event) scope.cancel()
    }
}
