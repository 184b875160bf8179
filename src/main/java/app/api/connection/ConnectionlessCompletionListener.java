/*
 * Handles the end of a connectionless availability task while holding the zav manager's lock. It
 * fills a map of ConnectionResult per API key from the task outcome, using zav's static accessors.
 * When the manager is connected it copies those results into a second map and may signal waiting
 * threads. It ends by completing the SignInConnectionListener.
 */
package app.api.connection;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.AvailabilityException;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.SignInConnectionListener;
import com.google.android.gms.common.api.internal.zav;
import com.google.android.gms.common.api.internal.zaw;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * Completion listener for a connectionless client's availability check: it records the
 * connection result of each API and then notifies the sign-in listener.
 */
public final class ConnectionlessCompletionListener implements OnCompleteListener<Map<ApiKey<?>, String>> {
    public final zav manager;
    public SignInConnectionListener listener;

    public ConnectionlessCompletionListener(zav manager, SignInConnectionListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onComplete(@NonNull Task<Map<ApiKey<?>, String>> task) {
        zav.lIi丨I(manager).lock();

        try {
            // When zav.丨lL returns false no results are recorded and the listener completes at
            // once; the finally block still releases the lock.
            if (!zav.丨lL(manager)) {
                listener.onComplete();
                return;
            }

            if (task.isSuccessful()) {
                // On success a fresh map, sized to the controllers in llI(manager), receives
                // RESULT_SUCCESS for every API key.
                zav.iIlLiL(manager, new ArrayMap(zav.llI(manager).size()));
                Iterator<zaw> iterator = zav.llI(manager).values().iterator();

                while (iterator.hasNext()) {
                    zav.L丨lLLL(manager).put(iterator.next().getApiKey(), ConnectionResult.RESULT_SUCCESS);
                }
            } else if (task.getException() instanceof AvailabilityException) {
                AvailabilityException availabilityException = (AvailabilityException) task.getException();

                // When zav.丨l丨 is true each API's result comes from the exception, except that a
                // controller for which zav.IL丨丨l returns true is stored as ConnectionResult(16).
                // Otherwise the exception's own map from ILil() is stored whole.
                if (zav.丨l丨(manager)) {
                    zav.iIlLiL(manager, new ArrayMap(zav.llI(manager).size()));
                    Iterator<zaw> iterator2 = zav.llI(manager).values().iterator();

                    while (iterator2.hasNext()) {
                        zaw apiController = iterator2.next();
                        ApiKey<?> apiKey = apiController.getApiKey();
                        ConnectionResult connectionResult = availabilityException.getConnectionResult(apiController);

                        if (zav.IL丨丨l(manager, apiController, connectionResult)) {
                            zav.L丨lLLL(manager).put(apiKey, new ConnectionResult(16));
                            continue;
                        }

                        zav.L丨lLLL(manager).put(apiKey, connectionResult);
                    }
                } else {
                    zav.iIlLiL(manager, availabilityException.ILil());
                }
            } else {
                // Any other failure is logged and leaves an empty result map.
                Log.e("ConnectionlessGAC", "Unexpected availability exception", task.getException());
                zav.iIlLiL(this.manager, Collections.emptyMap());
            }

            // Results reach llliI(manager) only while connected; the follow-up calls, ending with
            // signalAll waking every thread waiting on 丨丨(manager), run only when 丨丨丨1丨(manager)
            // is null.
            if (manager.isConnected()) {
                zav.llliI(manager).putAll(zav.L丨lLLL(manager));

                if (zav.丨丨丨1丨(manager) == null) {
                    zav.LL1IL(manager);
                    zav.L11丨丨丨1(manager);
                    zav.丨丨(manager).signalAll();
                }
            }

            notifyComplete();
        } finally {
            zav.lIi丨I(manager).unlock();
        }
    }

    /**
     * Called at the end of the main path; the early return above calls the listener directly
     * instead.
     */
    public final void notifyComplete() {
        listener.onComplete();
    }
}
