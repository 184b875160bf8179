// Stand-in for firebase-auth's internal backend client (com.google.android.gms.internal.firebase_auth_api.zztn), which no
// registry serves: only what this app calls. The sign-in service is not rebuilt: every request fails with status
// API_NOT_CONNECTED, so no user is ever signed in and no callback runs.
package com.google.android.gms.internal.firebase_auth_api;

import android.content.Context;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;

import app.auth.internal.AuthTokenCallbacks;
import app.auth.internal.UserLoadedCallback;
import app.auth.model.TokenResult;
import app.sdk.core.CoreApp;

public class zztn {
    public final Context context;
    public final zzuk config;

    public zztn(Context context, zzuk config) {
        this.context = context;
        this.config = config;
    }

    private static <T> Task<T> unavailable() {
        return Tasks.forException(zztt.zza(new Status(CommonStatusCodes.API_NOT_CONNECTED, "The sign-in service is not available")));
    }

    // Requests for the signed-in user take its callbacks (AuthTokenCallbacks); sign-ins take a UserLoadedCallback.
    public Task<TokenResult> zze(CoreApp app, FirebaseUser user, String refreshToken, AuthTokenCallbacks callback) {
        return unavailable();
    }

    public Task<AuthResult> zzg(CoreApp app, AuthCredential credential, String languageCode, UserLoadedCallback callback) {
        return unavailable();
    }

    public Task<AuthResult> zzi(CoreApp app, FirebaseUser user, AuthCredential credential, String value, AuthTokenCallbacks callback) {
        return unavailable();
    }

    public Task<AuthResult> zzq(CoreApp app, String email, String password, String languageCode, UserLoadedCallback callback) {
        return unavailable();
    }

    public Task<AuthResult> zzr(CoreApp app, EmailAuthCredential credential, UserLoadedCallback callback) {
        return unavailable();
    }

    public Task<AuthResult> zzt(CoreApp app, FirebaseUser user, String email, String password, String value, AuthTokenCallbacks callback) {
        return unavailable();
    }

    public Task<AuthResult> zzv(CoreApp app, FirebaseUser user, EmailAuthCredential credential, AuthTokenCallbacks callback) {
        return unavailable();
    }

    public Task<AuthResult> zzw(CoreApp app, PhoneAuthCredential credential, String languageCode, UserLoadedCallback callback) {
        return unavailable();
    }

    public Task<AuthResult> zzy(CoreApp app, FirebaseUser user, PhoneAuthCredential credential, String languageCode, AuthTokenCallbacks callback) {
        return unavailable();
    }

    public Task<AuthResult> zzH(CoreApp app, FirebaseUser user, AuthCredential credential, AuthTokenCallbacks callback) {
        return unavailable();
    }
}
