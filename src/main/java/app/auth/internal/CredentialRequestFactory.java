/*
 * Turns a supported AuthCredential and an optional string into a zzxv by checking the credential's
 * runtime class and handing it to that class's own static builder. The checks run in a fixed order
 * and the first match wins. A credential matching none of the six types raises
 * IllegalArgumentException.
 */
package app.auth.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzxv;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthCredential;
import com.google.firebase.auth.GithubAuthCredential;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.PlayGamesAuthCredential;
import com.google.firebase.auth.TwitterAuthCredential;
import com.google.firebase.auth.zze;

public final class CredentialRequestFactory {
    @NonNull
    public static zzxv buildRequest(AuthCredential credential, @Nullable String value) {
        // A null credential fails here, before getClass is ever called on it.
        Preconditions.checkNotNull(credential);

        // isAssignableFrom also matches subclasses, so a subclass of any listed type is routed to
        // its parent's builder.
        if (GoogleAuthCredential.class.isAssignableFrom(credential.getClass())) {
            return GoogleAuthCredential.il丨l丨((GoogleAuthCredential) credential, value);
        }

        if (FacebookAuthCredential.class.isAssignableFrom(credential.getClass())) {
            return FacebookAuthCredential.il丨l丨((FacebookAuthCredential) credential, value);
        }

        if (TwitterAuthCredential.class.isAssignableFrom(credential.getClass())) {
            return TwitterAuthCredential.il丨l丨((TwitterAuthCredential) credential, value);
        }

        if (GithubAuthCredential.class.isAssignableFrom(credential.getClass())) {
            return GithubAuthCredential.il丨l丨((GithubAuthCredential) credential, value);
        }

        if (PlayGamesAuthCredential.class.isAssignableFrom(credential.getClass())) {
            return PlayGamesAuthCredential.il丨l丨((PlayGamesAuthCredential) credential, value);
        }

        if (zze.class.isAssignableFrom(credential.getClass())) {
            return zze.L11丨((zze) credential, value);
        }

        // Reached only when the credential is assignable to none of the six classes above.
        throw new IllegalArgumentException("Unsupported credential type.");
    }
}
