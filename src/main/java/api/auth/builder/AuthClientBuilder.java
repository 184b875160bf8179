/*
 * Supplies the factory that the Google Play services Api machinery calls to build the connection
 * client for this API.
 */
package api.auth.builder;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth.zzr;

public final class AuthClientBuilder extends Api.AbstractClientBuilder {
    @Override  // com.google.android.gms.common.api.Api$AbstractClientBuilder
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        // The options argument is not passed on; the client gets only the context, looper,
        // settings and the two listeners.
        return new zzr(context, looper, clientSettings, callbacks, listener);
    }
}
