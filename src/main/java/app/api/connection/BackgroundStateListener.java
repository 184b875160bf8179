/*
 * Forwards background-state changes from BackgroundDetector to the GoogleApiManager's handler as
 * message 1 carrying the boolean, so the change is handled on that handler's thread rather than on
 * the caller's.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.common.api.internal.GoogleApiManager;

public final class BackgroundStateListener implements BackgroundDetector.BackgroundStateChangeListener {
    public final GoogleApiManager manager;

    public BackgroundStateListener(GoogleApiManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onBackgroundStateChanged(boolean background) {
        GoogleApiManager.I丨L(this.manager).sendMessage(GoogleApiManager.I丨L(this.manager).obtainMessage(1, background));
    }
}
