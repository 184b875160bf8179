package app.api.connection;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabp;

import java.lang.ref.WeakReference;

/**
 * Holds the client weakly and forwards the callback to it only while it is still alive.
 */
public final class WeakClientCallback extends zabp {
    public WeakReference<zaaw> clientRef;

    public WeakClientCallback(zaaw client) {
        this.clientRef = new WeakReference<>(client);
    }

    @Override
    public final void IL1Iii() {
        // Read once into a local so the client cannot be collected between the null check and the
        // call.
        zaaw client = clientRef.get();

        if (client == null) {
            return;
        }

        zaaw.LL1IL(client);
    }
}
