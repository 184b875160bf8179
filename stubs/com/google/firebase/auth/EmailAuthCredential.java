// Stand-in for firebase-auth's EmailAuthCredential (com.google.firebase.auth.EmailAuthCredential), which no registry serves: only what this app calls.
// An email with either a password or a sign-in link.
package com.google.firebase.auth;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class EmailAuthCredential extends AuthCredential {
    private final String email;
    @Nullable
    private final String password;
    @Nullable
    private final String link;

    public EmailAuthCredential(String email, @Nullable String password, @Nullable String link) {
        this.email = email;
        this.password = password;
        this.link = link;
    }

    /** The sign-in method: "password", or "emailLink" when there is no password. */
    public String il丨l丨() {
        return TextUtils.isEmpty(password) ? "emailLink" : "password";
    }

    public String zzb() {
        return email;
    }

    @Nullable
    public String zzc() {
        return password;
    }

    @Nullable
    public String zzd() {
        return link;
    }

    /** Whether this credential signs in with a link. */
    public boolean zzh() {
        return !"password".equals(il丨l丨());
    }
}
