package wakelock.release;

import com.google.android.gms.stats.WakeLock;

/**
 * Runnable that passes the held wakeLock and 0 to WakeLock.iI丨LLL1.
 */
public final class WakeLockReleaser implements Runnable {

    public final WakeLock wakeLock;

    public WakeLockReleaser(WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    @Override
    public final void run() {
        WakeLock.iI丨LLL1(wakeLock, 0);
    }

}
