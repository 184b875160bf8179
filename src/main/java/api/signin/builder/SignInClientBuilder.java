/*
 * Builds the client for sign-in: buildClient casts the options to GoogleSignInOptions and creates
 * a zbe from them and the connection arguments, while getImpliedScopes returns the scopes that the
 * same options request.
 */
package api.signin.builder;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbe;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.Collections;
import java.util.List;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override  // com.google.android.gms.common.api.Api$AbstractClientBuilder
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, @Nullable Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        return new zbe(context, looper, clientSettings, ((GoogleSignInOptions)options), callbacks, listener);
    }

    @Override
    public final List getImpliedScopes(@Nullable Object options) {
        GoogleSignInOptions opts = (GoogleSignInOptions)options;
        // Null options imply no scopes, so an empty list is returned instead of throwing; non-null
        // options of another type throw ClassCastException at the cast above.
        if(opts == null) {
            return Collections.emptyList();
        }

        return opts.getScopes();
    }
}
