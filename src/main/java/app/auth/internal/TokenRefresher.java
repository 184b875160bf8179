/*
 * Runs a background HandlerThread that posts one refresh task for the app's token, timed five
 * minutes before expiry. scheduleRefresh derives its delay from expirationTimeMillis, which must
 * be set before it is called. scheduleRetry reuses refreshDelaySeconds as a backoff step and moves
 * expirationTimeMillis to the retry time. Both fields are volatile, so writes to them are visible
 * across threads.
 */
package app.auth.internal;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth_api.zzi;

public final class TokenRefresher {
    public static final Logger logger = new Logger("TokenRefresher", new String[]{"FirebaseAuth:"});
    @VisibleForTesting
    public final Runnable refreshRunnable;
    @VisibleForTesting
    public final Handler handler;
    @VisibleForTesting
    public final HandlerThread handlerThread;
    public final app.sdk.core.CoreApp tokenService;
    @VisibleForTesting
    public final long marginMillis;
    @VisibleForTesting
    public volatile long refreshDelaySeconds;
    @VisibleForTesting
    public volatile long expirationTimeMillis;

    public TokenRefresher(app.sdk.core.CoreApp appInstance) {
        logger.v("Initializing TokenRefresher");
        Preconditions.checkNotNull(appInstance);
        this.tokenService = appInstance;
        // Priority 10 is Android's background thread priority, and it keeps refresh work off the
        // caller's thread.
        this.handlerThread = new HandlerThread("TokenRefresher", 10);
        this.handlerThread.start();
        this.handler = new zzi(this.handlerThread.getLooper());
        this.refreshRunnable = new RefreshTokenTask(this, this.tokenService.getName());
        this.marginMillis = 300000;
    }

    public static Logger getLogger() {
        return logger;
    }

    public final void cancelRefresh() {
        this.handler.removeCallbacks(this.refreshRunnable);
    }

    public final void scheduleRefresh() {
        logger.v(new StringBuilder(43).append("Scheduling refresh for ").append(this.expirationTimeMillis - this.marginMillis).toString());
        cancelRefresh();
        // For example, an expiry 600000 ms from now minus the 300000 ms margin gives 300 seconds.
        // An expiry closer than the margin clamps to 0 and posts at once, and the division
        // truncates to whole seconds.
        this.refreshDelaySeconds = Math.max((this.expirationTimeMillis - DefaultClock.getInstance().currentTimeMillis()) - this.marginMillis, 0) / 1000;
        this.handler.postDelayed(this.refreshRunnable, this.refreshDelaySeconds * 1000);
    }

    public final void scheduleRetry() {
        // Doubles the delay up to 960 seconds; any other value restarts at 30 seconds.
        int delay = (int) this.refreshDelaySeconds;
        // After scheduleRefresh's 300 seconds this restarts at 30, then goes 60, 120, 240, 480 and
        // 960, and stays at 960.
        this.refreshDelaySeconds = (delay == 30 || delay == 60 || delay == 120 || delay == 240 || delay == 480) ? 2 * this.refreshDelaySeconds : delay == 960 ? 960 : 30;
        // From here expirationTimeMillis holds the retry time, not the token's expiry.
        this.expirationTimeMillis = (this.refreshDelaySeconds * 1000) + DefaultClock.getInstance().currentTimeMillis();
        logger.v(new StringBuilder(43).append("Scheduling refresh for ").append(this.expirationTimeMillis).toString());
        this.handler.postDelayed(this.refreshRunnable, this.refreshDelaySeconds * 1000);
    }
}
