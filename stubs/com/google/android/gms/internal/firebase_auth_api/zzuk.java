// Stand-in for firebase-auth's internal API configuration (com.google.android.gms.internal.firebase_auth_api.zzuk),
// which no registry serves: only what this app calls. The API key the client is built for.
package com.google.android.gms.internal.firebase_auth_api;

public class zzuk {
    public final String apiKey;

    public zzuk(String apiKey) {
        this.apiKey = apiKey;
    }
}
