/*
 * AuthCredential2 subclass whose constructor rejects a null or empty token and keeps nothing.
 */
package app.auth.internal;

import com.google.android.gms.common.internal.Preconditions;

public final class TokenCredential extends app.auth.model.AuthCredential2 {
    public TokenCredential(String token) {
        Preconditions.checkNotEmpty(token);
    }
}
