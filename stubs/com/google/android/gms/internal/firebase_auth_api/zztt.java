// Stand-in for firebase-auth's internal status-to-exception mapper (com.google.android.gms.internal.firebase_auth_api.zztt),
// which no registry serves: only what this app calls. The exception keeps the status and its code.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class zztt {
    public static Exception zza(Status status) {
        return new ApiException(status);
    }
}
