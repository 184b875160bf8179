/*
 * Runnable that, for the named app, requests a token task by calling IL1Iii with true, logs the
 * start, and attaches a TokenRefreshFailureListener that is handed this task.
 */
package app.auth.internal;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import app.sdk.core.CoreApp;
import app.auth.model.TokenResult;

public final class RefreshTokenTask implements Runnable {
    public final TokenRefresher tokenRefresher;
    public final String appName;

    public RefreshTokenTask(TokenRefresher tokenRefresher, String appName) {
        this.tokenRefresher = tokenRefresher;
        // appName must be non-empty because run resolves the CoreApp by this name each time it
        // executes.
        Preconditions.checkNotEmpty(appName);
        this.appName = appName;
    }

    @Override
    public final void run() {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(CoreApp.getInstance(this.appName));
        // Nothing is requested or logged when I1I returns null.
        if (firebaseAuth.I1I() != null) {
            Task<TokenResult> accessToken = firebaseAuth.IL1Iii(true);
            TokenRefresher.getLogger().v("Token refreshing started");
            accessToken.addOnFailureListener(new TokenRefreshFailureListener(this));
        }
    }
}
