/*
 * Completion callback that removes a finished BasePendingResult from the collection returned by
 * zaz.IL1Iii for its manager, so that collection no longer keeps it.
 */
package app.api.connection;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zaz;

/**
 * StatusListener that removes the pending result from the manager's collection once it completes.
 */
public final class PendingResultRemover implements PendingResult.StatusListener {
    public final BasePendingResult pendingResult;
    public final zaz manager;

    public PendingResultRemover(zaz manager, BasePendingResult pendingResult) {
        this.manager = manager;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onComplete(Status status) {
        // The Status is ignored, so removal happens for success and failure alike.
        zaz.IL1Iii(manager).remove(pendingResult);
    }
}
