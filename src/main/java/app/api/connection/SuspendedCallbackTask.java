/*
 * ClientTask whose deliver step calls onConnectionSuspended with cause 1 on its zaaf owner, only
 * when dispatch finds its zabb client still current.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.zaaf;
import com.google.android.gms.common.api.internal.zabb;

public final class SuspendedCallbackTask extends ClientTask {
    public final zaaf owner;

    public SuspendedCallbackTask(zaaf zaaf, zabb zabb) {
        super(zabb);
        this.owner = zaaf;
    }

    @Override
    public final void deliver() {
        this.owner.onConnectionSuspended(1);
    }
}
