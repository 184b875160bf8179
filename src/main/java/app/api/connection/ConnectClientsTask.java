/*
 * Worker-thread task that checks availability for a map of clients and their progress callbacks,
 * then connects them. Clients are split into those that need Play services and are not
 * auto-managed, and all others. An availability code is computed from one group; if it is nonzero,
 * a ConnectionFailedOp carrying it is posted through the manager and nothing connects. Otherwise
 * the manager's extra client may connect first, then each client either connects or gets a
 * CancelConnectionOp.
 */
package app.api.connection;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaak;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.GoogleApiAvailabilityCache;

import java.util.ArrayList;
import java.util.Map;

import javax.annotation.concurrent.GuardedBy;

public final class ConnectClientsTask extends ClickUtil {
    public final Map<Api.Client, ConnectionReportCallback> callbacks;

    public final zaak manager;

    public ConnectClientsTask(zaak manager, Map map) {
        super(manager, null);
        this.manager = manager;
        this.callbacks = map;
    }

    @Override
    @WorkerThread
    @GuardedBy("mLock")
    public final void doWork() {
        GoogleApiAvailabilityCache googleApiAvailabilityCache = new GoogleApiAvailabilityCache(zaak.ll丨L1ii(this.manager));
        ArrayList arrayList;
        boolean z = true;
        arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // Clients that need Play services and are not auto-managed are checked separately
        for (Api.Client client : this.callbacks.keySet()) {
            if (client.requiresGooglePlayServices() && !ConnectionReportCallback.getAutoManaged(this.callbacks.get(client))) {
                arrayList.add(client);
            } else {
                arrayList2.add(client);
            }
        }
        // i starts at -1, so if both groups are empty (an empty map), no loop runs and the failure
        // path posts ConnectionResult(-1).
        int i = -1;
        if (arrayList.isEmpty()) {
            // Stops at the first client that is available
            int size = arrayList2.size();
            int i2 = 0;
            // Example: codes 2, 0, 9 stop at the second client with i = 0, so this group passes if
            // any one client reports 0.
            while (i2 < size) {
                Object obj = arrayList2.get(i2);
                i2++;
                i = googleApiAvailabilityCache.getClientAvailability(zaak.Ilil(this.manager), (Api.Client) obj);
                if (i == 0) {
                    break;
                }
            }
        } else {
            // Stops at the first client that is not available
            int size2 = arrayList.size();
            int i3 = 0;
            // Example: codes 0, 0, 9 stop at the third client with i = 9, so this group passes
            // only if every client reports 0.
            while (i3 < size2) {
                Object obj2 = arrayList.get(i3);
                i3++;
                i = googleApiAvailabilityCache.getClientAvailability(zaak.Ilil(this.manager), (Api.Client) obj2);
                if (i != 0) {
                    break;
                }
            }
        }
        if (i != 0) {
            ConnectionResult intentHLoader = new ConnectionResult(i, null);
            zaak.I11L(this.manager).丨il(new ConnectionFailedOp(this, this.manager, intentHLoader));
            return;
        }
        // The extra client from lI丨II connects only when L丨lLLL is true and that client is not
        // null.
        if (!zaak.L丨lLLL(this.manager) || zaak.lI丨II(this.manager) == null) {
            z = false;
        }
        if (z) {
            zaak.lI丨II(this.manager).connect();
        }
        for (Api.Client client22 : this.callbacks.keySet()) {
            BaseGmsClient.ConnectionProgressReportCallbacks connectionProgressReportCallbacks = this.callbacks.get(client22);
            // Availability is queried again for each client here; clients that do not require Play
            // services connect with no check.
            if (!client22.requiresGooglePlayServices() || googleApiAvailabilityCache.getClientAvailability(zaak.Ilil(this.manager), client22) == 0) {
                client22.connect(connectionProgressReportCallbacks);
            } else {
                zaak.I11L(this.manager).丨il(new CancelConnectionOp(this, this.manager, connectionProgressReportCallbacks));
            }
        }
    }
}
