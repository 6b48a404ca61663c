/*
 * Runnable that sets the connection's state to 3 and then calls onSuspended with the stored reason
 * on each registered listener, iterating while holding the listener list's lock.
 */
package cast.framework;

import java.util.List;

public final class ListenerStateRunnable implements Runnable {
    public final CastConnectionCallbacks callbacks;
    public final int reason;

    public ListenerStateRunnable(CastConnectionCallbacks callbacks, int reason) {
        this.callbacks = callbacks;
        this.reason = reason;
    }

    @Override
    public final void run() {
        CastConnectionCallbacks connectionCallbacks = this.callbacks;
        int code = this.reason;
        // The state is changed before any listener runs, so listeners already see state 3.
        CastConnectionImpl.setConnectionState(connectionCallbacks.connection, 3);
        synchronized (CastConnectionImpl.getListeners(connectionCallbacks.connection)) {
            for (ConnectionListener listener : (List<ConnectionListener>) CastConnectionImpl.getListeners(connectionCallbacks.connection)) {
                listener.onSuspended(code);
            }
        }
    }
}
