/*
 * Runnable that defers a call to the static GoogleApiManager.zaa.丨丨 on its owner until the
 * runnable executes.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.GoogleApiManager;

public final class ManagerReleaseRunnable implements Runnable {
    public final GoogleApiManager.zaa owner;

    public ManagerReleaseRunnable(GoogleApiManager.zaa zaa) {
        this.owner = zaa;
    }

    @Override
    public final void run() {
        GoogleApiManager.zaa.丨丨(this.owner);
    }
}
