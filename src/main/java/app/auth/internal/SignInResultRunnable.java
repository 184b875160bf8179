/*
 * OAuthCredential subclass whose constructor only validates its two strings; it stores neither id
 * nor token.
 */
package app.auth.internal;

import com.google.android.gms.common.internal.Preconditions;

public final class SignInResultRunnable extends app.auth.model.OAuthCredential {
    public SignInResultRunnable(String id, String token) {
        // Construction fails if either argument is null or empty.
        Preconditions.checkNotEmpty(id);
        Preconditions.checkNotEmpty(token);
    }
}
