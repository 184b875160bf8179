package app.api.connection;

import com.google.android.gms.common.api.internal.zabb;
import com.google.android.gms.common.api.internal.zabe;

public abstract class ClientTask {
    public final zabb client;

    public ClientTask(zabb zabb) {
        this.client = zabb;
    }

    // Runs the task only if the given state is still the one it was created for
    public final void dispatch(zabe zabe) {
        zabe.lIi丨I(zabe).lock();
        try {
            // A task built for an earlier state object is dropped silently instead of delivered.
            if (zabe.Lil(zabe) != this.client) {
                return;
            }
            deliver();
        } finally {
            zabe.lIi丨I(zabe).unlock();
        }
    }

    /**
     * Called with the state's lock held and only while the state matches.
     */
    public abstract void deliver();
}
