/*
 * Client builder that turns the Cast options object into a CastSecondaryClient, validating the
 * options first as the primary builder does.
 */
package cast.framework;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import castinternal.CastSecondaryClient;
import common.Checks;
import common.ClientSettings;

final class CastSecondaryClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        CastTypes.Options options = (CastTypes.Options) obj;
        Checks.checkNotNull(options, "Setting the API options is required.");
        // Unlike CastClientBuilder, this passes the options' listener and does not pass a session
        // id.
        return new CastSecondaryClient(context, looper, settings, options.castDevice, options.flags, options.listener, options.extras, connectionCallbacks, failedListener);
    }
}
