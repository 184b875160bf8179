// Stand-in for firebase-auth's FacebookAuthCredential (com.google.firebase.auth.FacebookAuthCredential), which no registry serves: only what this app calls.
// Nothing in this app creates one, so it holds no tokens.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzxv;

public class FacebookAuthCredential extends AuthCredential {
    /** The sign-in request for this credential. */
    public static zzxv il丨l丨(FacebookAuthCredential credential, @Nullable String value) {
        return new zzxv("facebook.com", null, null, value);
    }
}
