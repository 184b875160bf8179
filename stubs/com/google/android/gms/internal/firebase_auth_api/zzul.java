// Stand-in for firebase-auth's internal API client factory (com.google.android.gms.internal.firebase_auth_api.zzul),
// which no registry serves: only what this app calls.
package com.google.android.gms.internal.firebase_auth_api;

import android.content.Context;

public final class zzul {
    public static zztn zza(Context context, zzuk config) {
        return new zztn(context, config);
    }
}
