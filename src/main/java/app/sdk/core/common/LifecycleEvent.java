package app.sdk.core.common;

import androidx.annotation.Nullable;

/**
 * Told to auth state listeners when the signed-in user's ID token changes: the new token, or null
 * when no one is signed in.
 */
public class LifecycleEvent {
    @Nullable
    public final String token;

    public LifecycleEvent(@Nullable String token) {
        this.token = token;
    }

    @Nullable
    public String getToken() {
        return token;
    }
}
