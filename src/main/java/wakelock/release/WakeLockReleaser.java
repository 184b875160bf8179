/*
 * Holds one WakeLock and releases it each time run is called, so running it twice calls release
 * twice.
 */
package wakelock.release;

import com.google.android.gms.stats.WakeLock;

/**
 * Runnable that releases the held wakeLock.
 */
public final class WakeLockReleaser implements Runnable {

    public final WakeLock wakeLock;

    public WakeLockReleaser(WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    @Override
    public final void run() {
        wakeLock.release();
    }

}
