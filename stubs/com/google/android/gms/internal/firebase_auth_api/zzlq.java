// Stand-in for firebase-auth's internal token-parsing exception (com.google.android.gms.internal.firebase_auth_api.zzlq),
// which no registry serves: only what this app calls.
package com.google.android.gms.internal.firebase_auth_api;

public class zzlq extends Exception {
    public zzlq(String message, Throwable cause) {
        super(message, cause);
    }
}
