/*
 * Runnable that forwards its stored status code to the connection's status listener, calling
 * onStatus exactly once each time it runs.
 */
package cast.framework;

public final class RemoteCallbackRunnable implements Runnable {

    public final CastConnectionCallbacks callbacks;

    public final int statusCode;

    public RemoteCallbackRunnable(CastConnectionCallbacks callbacks, int statusCode) {
        this.callbacks = callbacks;
        this.statusCode = statusCode;
    }

    @Override
    public final void run() {
        CastConnectionCallbacks connectionCallbacks = this.callbacks;
        int code = this.statusCode;
        CastConnectionImpl.getStatusListener(connectionCallbacks.connection).onStatus(code);
    }
}
