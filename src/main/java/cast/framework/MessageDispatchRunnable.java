/*
 * Runnable that delivers one incoming message to the callback registered for its namespace on the
 * connection. If no callback is registered, it logs the namespace and drops the message.
 */
package cast.framework;

public final class MessageDispatchRunnable implements Runnable {
    public final CastConnectionCallbacks callbacks;

    public final String namespace;

    public final String message;

    public MessageDispatchRunnable(CastConnectionCallbacks callbacks, String namespace, String message) {
        this.callbacks = callbacks;
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public final void run() {
        CastConnectionCallbacks connectionCallbacks = this.callbacks;
        String namespace = this.namespace;
        String message = this.message;
        CastTypes.MessageCallback callback = null;
        // Only the map lookup happens under the map's lock. The callback runs after the lock is
        // released, so a slow callback does not block other code synchronized on that map.
        synchronized (connectionCallbacks.connection.messageCallbacks) {
            CastTypes.MessageCallback found = (CastTypes.MessageCallback) connectionCallbacks.connection.messageCallbacks.get(namespace);
            if (found != null) {
                callback = found;
            }
        }
        if (callback != null) {
            callback.onMessageReceived(CastConnectionImpl.getDevice(connectionCallbacks.connection), namespace, message);
        } else {
            // With no callback for the namespace, nothing is delivered and only the namespace is
            // logged.
            CastConnectionImpl.getLogger().log("Discarded message for unknown namespace '%s'", namespace);
        }
    }
}
