/*
 * Runnable that carries one status payload for the connection held by a callbacks object; running
 * it passes both to CastConnectionImpl.handleStatusPayload on whichever thread executes it.
 */
package cast.framework;

import castinternal.StatusPayload;

public final class CallbackRunnable implements Runnable {
    public final CastConnectionCallbacks callbacks;
    public final StatusPayload status;

    public CallbackRunnable(CastConnectionCallbacks callbacks, StatusPayload status) {
        this.callbacks = callbacks;
        this.status = status;
    }

    @Override
    public final void run() {
        CastConnectionCallbacks connectionCallbacks = this.callbacks;
        StatusPayload statusPayload = this.status;
        CastConnectionImpl.handleStatusPayload(connectionCallbacks.connection, statusPayload);
    }
}
