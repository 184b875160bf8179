/*
 * Decides when token refresh should run and drives a TokenRefresher accordingly. The constructor
 * creates the refresher and registers a BackgroundRefreshListener with the process-wide
 * BackgroundDetector. updateFromTokenResponse derives the new expiry from a token response and
 * schedules a refresh only while isRefreshNeeded holds; stopRefresh cancels it.
 */
package app.auth.internal;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.internal.firebase_auth_api.zzwv;

import app.sdk.core.CoreApp;

public final class TokenRefreshScheduler {
    public final TokenRefresher tokenRefresher;
    /**
     * Both flags are volatile so a write from another thread is seen by the next isRefreshNeeded
     * check.
     */
    public volatile int activeCount;
    public volatile boolean isInBackground;

    public TokenRefreshScheduler(CoreApp appInstance) {
        Context context = appInstance.getContext();
        TokenRefresher tokenRefresher = new TokenRefresher(appInstance);

        this.isInBackground = false;
        this.activeCount = 0;
        this.tokenRefresher = tokenRefresher;

        BackgroundDetector.initialize((Application) context.getApplicationContext());
        BackgroundDetector.getInstance().addListener(new BackgroundRefreshListener(this));
    }

    public final void updateFromTokenResponse(zzwv tokenResponse) {
        if (tokenResponse == null) return;
        
        // Fall back to one hour when the response carries no lifetime.
        long expires_in = tokenResponse.zzf();
        if (expires_in <= 0) expires_in = 3600;
        
        long issuedAt = tokenResponse.zzh();
        // The lifetime is converted to milliseconds and added to issuedAt, e.g. issuedAt 1,000,000
        // with 3600 s gives 4,600,000.
        tokenRefresher.expirationTimeMillis = issuedAt + (expires_in * 1000);
        tokenRefresher.refreshDelaySeconds = -1;
        
        if (isRefreshNeeded()) {
            tokenRefresher.scheduleRefresh();
        }
    }

    public final void stopRefresh() {
        tokenRefresher.cancelRefresh();
    }

    public final boolean isRefreshNeeded() {
        // Refresh is wanted only while activeCount is positive and the app is in the foreground.
        return this.activeCount > 0 && !this.isInBackground;
    }
}
