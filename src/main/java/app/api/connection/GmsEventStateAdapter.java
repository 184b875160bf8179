/*
 * Adapts a zaaw to GmsClientEventManager's state interface. Connection status comes from the
 * owner's ll丨L1ii, and the connection hint is always null.
 */
package app.api.connection;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.GmsClientEventManager;

public final class GmsEventStateAdapter implements GmsClientEventManager.GmsClientEventState {
    public final zaaw owner;

    public GmsEventStateAdapter(zaaw zaaw) {
        this.owner = zaaw;
    }

    @Override
    public final boolean isConnected() {
        return this.owner.ll丨L1ii();
    }

    @Override
    public final Bundle getConnectionHint() {
        return null;
    }
}
