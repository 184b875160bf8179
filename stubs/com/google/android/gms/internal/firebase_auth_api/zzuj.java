// Stand-in for firebase-auth's internal API configuration factory (com.google.android.gms.internal.firebase_auth_api.zzuj),
// which no registry serves: only what this app calls.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.internal.Preconditions;

public final class zzuj {
    public static zzuk zza(String apiKey) {
        return new zzuk(Preconditions.checkNotEmpty(apiKey));
    }
}
