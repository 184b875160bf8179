/*
 * Builds the client for an auth proxy API: buildClient casts the untyped options to
 * AuthProxyOptions and passes them, with the context, looper, settings and both connection
 * listeners, straight to a new zzbe.
 */
package api.signin.builder;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.AuthProxyOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth.zzbe;

public final class AuthProxyClientBuilder extends Api.AbstractClientBuilder {
    @Override  // com.google.android.gms.common.api.Api$AbstractClientBuilder
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        // Options of any other type throw ClassCastException, while null options pass the cast
        // unchanged.
        return new zzbe(context, looper, clientSettings, ((AuthProxyOptions)options), callbacks, listener);
    }
}
