/*
 * Runnable that hands a status report to CastConnectionImpl.handleStatusReport for the connection
 * held by its callbacks object, deferring that handling to whichever thread runs it.
 */
package cast.framework;

import castinternal.StatusReport;

public final class StatusRunnable implements Runnable {
    public final CastConnectionCallbacks callbacks;
    public final StatusReport status;

    public StatusRunnable(CastConnectionCallbacks callbacks, StatusReport status) {
        this.callbacks = callbacks;
        this.status = status;
    }

    @Override
    public final void run() {
        CastConnectionCallbacks connectionCallbacks = this.callbacks;
        StatusReport statusReport = this.status;
        CastConnectionImpl.handleStatusReport(connectionCallbacks.connection, statusReport);
    }
}
