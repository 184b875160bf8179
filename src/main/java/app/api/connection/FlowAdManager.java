/*
 * Result callback that, when a BasePendingResult completes, first removes it from the owner's
 * IL1Iii collection and then calls zal on it.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zacp;

public final class FlowAdManager implements PendingResultCallback {
    public final zacp owner;

    public FlowAdManager(zacp zacp) {
        this.owner = zacp;
    }

    @Override
    public final void onResult(BasePendingResult<?> basePendingResult) {
        this.owner.IL1Iii.remove(basePendingResult);
        basePendingResult.zal();
    }
}
