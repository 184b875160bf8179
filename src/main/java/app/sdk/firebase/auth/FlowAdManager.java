package app.sdk.firebase.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.firebase_auth_api.zzwv;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.auth.internal.UserLoadedCallback;

/**
 * Takes the user a sign-in returns into the auth: saved, and accepted even when it is another user
 * than the signed-in one.
 */
public final class FlowAdManager implements UserLoadedCallback {
    public final FirebaseAuth auth;

    public FlowAdManager(FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override
    public final void onUserLoaded(@NonNull zzwv response, @NonNull FirebaseUser user) {
        this.auth.Ll丨1(user, response, true, false);
    }
}
