/*
 * Supplies the factory that the Google Play services Api machinery calls to create the client
 * backing the common service API.
 */
package api.internal.connection.service;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.service.zah;

public final class ServiceClientBuilder extends Api.AbstractClientBuilder {
    @Override  // com.google.android.gms.common.api.Api$AbstractClientBuilder
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        // Options are ignored; only the context, looper, settings and the two listeners reach the
        // new client.
        return new zah(context, looper, clientSettings, callbacks, listener);
    }
}
