/*
 * Client builder that turns the Cast options object into a CastClient. It passes along the
 * options' device, flags, extras and session id, together with the connection callbacks and
 * failure listener.
 */
package cast.framework;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import castinternal.CastClient;
import common.Checks;
import common.ClientSettings;

final class CastClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        CastTypes.Options options = (CastTypes.Options) obj;
        // Options must be supplied, and they are checked before any client is constructed from
        // their fields.
        Checks.checkNotNull(options, "Setting the API options is required.");
        return new CastClient(context, looper, settings, options.castDevice, options.flags, options.extras, options.sessionId, connectionCallbacks, failedListener);
    }
}
