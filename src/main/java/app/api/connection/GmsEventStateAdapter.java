/*
 * Exposes the owner's connection state through the zaj interface and provides no connection hint.
 */
package app.api.connection;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.zaaz;
import com.google.android.gms.common.internal.zaj;

public final class GmsEventStateAdapter implements zaj {
    public final zaaz owner;

    public GmsEventStateAdapter(zaaz zaaz) {
        this.owner = zaaz;
    }

    @Override
    public final boolean isConnected() {
        // Asks the owner each time rather than caching the state.
        return this.owner.isConnected();
    }

    /**
     * Always null: no hint bundle is supplied.
     */
    public final Bundle getConnectionHint() {
        return null;
    }
}
