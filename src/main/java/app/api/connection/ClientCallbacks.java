/*
 * Receives a client's service-binding report and applies it to the zaak client-state manager it
 * was built with. The manager is held through a WeakReference, so a report that arrives after the
 * manager has been collected is dropped. Each report is handled on the manager's handler thread
 * and under its lock.
 */
package app.api.connection;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaak;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;

import java.lang.ref.WeakReference;

public final class ClientCallbacks implements BaseGmsClient.ConnectionProgressReportCallbacks {
    public final Api<?> api;
    public final WeakReference<zaak> clientRef;
    public final boolean autoManaged;

    public ClientCallbacks(zaak clientStateManager, Api<?> api, boolean autoManaged) {
        this.clientRef = new WeakReference<>(clientStateManager);
        this.api = api;
        this.autoManaged = autoManaged;
    }

    public static boolean isAutoManaged(ClientCallbacks callbacks) {
        return callbacks.autoManaged;
    }

    @Override
    public final void onReportServiceBinding(@NonNull ConnectionResult connectionResult) {
        zaak clientStateManager = this.clientRef.get();
        if (clientStateManager != null) {
            // Fails unless the current thread's looper is the one reached through zaak.I11L, so
            // callers must deliver this report on that handler thread.
            Preconditions.Lil(Looper.myLooper() == zaak.I11L(clientStateManager).ll丨L1ii.LlLI1(), "onReportServiceBinding must be called on the GoogleApiClient handler thread");
            // The lock is released in the finally block, so an exception thrown inside still
            // unlocks it.
            zaak.I11li1(clientStateManager).lock();

            try {
                // The result is acted on only when zaak.丨il(manager, 0) is true. A result whose
                // L11丨() is false is then recorded through zaak.iI丨LLL1 with this api and flag,
                // and zaak.llI runs whenever zaak.l1IIi1丨 returns true.
                if (zaak.丨il(clientStateManager, 0)) {
                    if (!connectionResult.L11丨()) {
                        zaak.iI丨LLL1(clientStateManager, connectionResult, this.api, this.autoManaged);
                    }

                    if (zaak.l1IIi1丨(clientStateManager)) {
                        zaak.llI(clientStateManager);
                    }
                }
            } finally {
                zaak.I11li1(clientStateManager).unlock();
            }

        }
    }
}
