// Stand-in for firebase-auth's GithubAuthCredential (com.google.firebase.auth.GithubAuthCredential), which no registry serves: only what this app calls. A GitHub access token.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzxv;

public class GithubAuthCredential extends AuthCredential {
    private final String token;

    public GithubAuthCredential(String token) {
        this.token = token;
    }

    /** The sign-in request for this credential. */
    public static zzxv il丨l丨(GithubAuthCredential credential, @Nullable String value) {
        return new zzxv("github.com", null, credential.token, value);
    }
}
