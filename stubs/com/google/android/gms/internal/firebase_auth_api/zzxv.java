// Stand-in for firebase-auth's internal sign-in-with-provider request (com.google.android.gms.internal.firebase_auth_api.zzxv),
// which no registry serves: only what this app calls. The provider, the tokens the credential holds and the value the
// caller passes along.
package com.google.android.gms.internal.firebase_auth_api;

import androidx.annotation.Nullable;

public class zzxv {
    public final String providerId;
    @Nullable
    public final String idToken;
    @Nullable
    public final String accessToken;
    @Nullable
    public final String value;

    public zzxv(String providerId, @Nullable String idToken, @Nullable String accessToken, @Nullable String value) {
        this.providerId = providerId;
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.value = value;
    }
}
