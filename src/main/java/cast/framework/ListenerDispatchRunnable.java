/*
 * Runnable that completes a disconnect on the connection held by its callbacks object. It resets
 * the session and sets the connection state to 1. It then calls onDisconnected with the stored
 * reason on every registered listener. Finally it finishes the disconnect and reapplies the
 * connection's current status.
 */
package cast.framework;

import java.util.List;

public final class ListenerDispatchRunnable implements Runnable {
    public final CastConnectionCallbacks callbacks;
    public final int reason;

    public ListenerDispatchRunnable(CastConnectionCallbacks callbacks, int reason) {
        this.callbacks = callbacks;
        this.reason = reason;
    }

    @Override
    public final void run() {
        CastConnectionCallbacks connectionCallbacks = this.callbacks;
        int code = this.reason;
        CastConnectionImpl.resetSession(connectionCallbacks.connection);
        CastConnectionImpl.setConnectionState(connectionCallbacks.connection, 1);
        // Holding the list's monitor while iterating keeps out any other code synchronized on the
        // same list while the callbacks run.
        synchronized (CastConnectionImpl.getListeners(connectionCallbacks.connection)) {
            for (ConnectionListener listener : (List<ConnectionListener>) CastConnectionImpl.getListeners(connectionCallbacks.connection)) {
                listener.onDisconnected(code);
            }
        }
        CastConnectionImpl.finishDisconnect(connectionCallbacks.connection);
        CastConnectionImpl connection = connectionCallbacks.connection;
        CastConnectionImpl.applyStatus(connection, connection.currentStatus);
    }
}
