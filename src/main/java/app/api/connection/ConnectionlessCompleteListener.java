/*
 * Completion listener for a task yielding a map from ApiKey to String; under the zav manager's
 * lock it rebuilds the manager's per-key ConnectionResult map from the outcome. Success marks
 * every key RESULT_SUCCESS. An AvailabilityException supplies either per-key results or its own
 * map. Any other failure is logged and records code 8. Results from L丨lLLL are then merged in, the
 * manager either finishes or passes on its lI丨II value, and waiters are woken.
 */
package app.api.connection;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.AvailabilityException;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.zav;
import com.google.android.gms.common.api.internal.zaw;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public final class ConnectionlessCompleteListener implements OnCompleteListener<Map<ApiKey<?>, String>> {
    public final zav manager;

    public ConnectionlessCompleteListener(zav zav, AccessMarker accessMarker) {
        this(zav);
    }

    public ConnectionlessCompleteListener(zav zav) {
        this.manager = zav;
    }

    @Override
    public final void onComplete(@NonNull Task<Map<ApiKey<?>, String>> task) {
        zav.lIi丨I(this.manager).lock();
        try {
            // If 丨lL is false the outcome is dropped: the map is left unchanged and no waiter is
            // signalled.
            if (!zav.丨lL(this.manager)) {
                return;
            }
            if (task.isSuccessful()) {
                // A new map sized to the entry count of I11L replaces the old one before every key
                // is marked successful.
                zav.Ll丨1(this.manager, new ArrayMap(zav.I11L(this.manager).size()));
                for (zaw apiKey : (Collection<zaw>) zav.I11L(this.manager).values()) {
                    zav.llliI(this.manager).put(apiKey.getApiKey(), ConnectionResult.RESULT_SUCCESS);
                }
            } else if (task.getException() instanceof AvailabilityException) {
                AvailabilityException availabilityException = (AvailabilityException) task.getException();
                if (zav.丨l丨(this.manager)) {
                    zav.Ll丨1(this.manager, new ArrayMap(zav.I11L(this.manager).size()));
                    for (zaw zaw : (Collection<zaw>) zav.I11L(this.manager).values()) {
                        ApiKey apiKey2 = zaw.getApiKey();
                        ConnectionResult connectionResult = availabilityException.getConnectionResult(zaw);
                        // When IL丨丨l returns true for an entry and its result, code 16 is stored
                        // in place of the exception's own result.
                        if (zav.IL丨丨l(this.manager, zaw, connectionResult)) {
                            zav.llliI(this.manager).put(apiKey2, new ConnectionResult(16));
                        } else {
                            zav.llliI(this.manager).put(apiKey2, connectionResult);
                        }
                    }
                } else {
                    // Otherwise the map from the exception's ILil is installed directly as the
                    // result map.
                    zav.Ll丨1(this.manager, availabilityException.ILil());
                }
                // After an availability failure, the value from 丨丨丨1丨 is recorded through ILL.
                zav.ILL(this.manager, zav.丨丨丨1丨(this.manager));
            } else {
                Log.e("ConnectionlessGAC", "Unexpected availability exception", task.getException());
                zav.Ll丨1(this.manager, Collections.emptyMap());
                zav.ILL(this.manager, new ConnectionResult(8));
            }
            // putAll replaces existing keys, so entries from L丨lLLL override any same-key results
            // written above.
            if (zav.L丨lLLL(this.manager) != null) {
                zav.llliI(this.manager).putAll(zav.L丨lLLL(this.manager));
                zav.ILL(this.manager, zav.丨丨丨1丨(this.manager));
            }
            // With no value from lI丨II, the manager runs LL1IL and then L11丨丨丨1; otherwise Lil is
            // set false and that value goes to ILil on 丨丨LLlI1.
            if (zav.lI丨II(this.manager) == null) {
                zav.LL1IL(this.manager);
                zav.L11丨丨丨1(this.manager);
            } else {
                zav.Lil(this.manager, false);
                zav.丨丨LLlI1(this.manager).ILil(zav.lI丨II(this.manager));
            }
            // Waiters are signalled after all map updates and while the lock is still held, so
            // they see the finished state once they reacquire it.
            zav.丨丨(this.manager).signalAll();
        } finally {
            zav.lIi丨I(this.manager).unlock();
        }
    }
}
