// Stand-in for firebase-auth's internal main-thread Handler (com.google.android.gms.internal.firebase_auth_api.zzi),
// which no registry serves: only what this app calls. A plain Handler on the given Looper.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Handler;
import android.os.Looper;

public class zzi extends Handler {
    public zzi(Looper looper) {
        super(looper);
    }
}
