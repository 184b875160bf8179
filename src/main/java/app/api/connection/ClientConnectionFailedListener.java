/*
 * Handles a failed Google API client connection by completing the held pending result with a fixed
 * status, so anything waiting on that result gets an answer.
 */
package app.api.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zaaz;

public final class ClientConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    public final StatusPendingResult pendingResult;

    /**
     * The zaaz argument is not kept.
     */
    public ClientConnectionFailedListener(zaaz zaaz, StatusPendingResult statusPendingResult) {
        this.pendingResult = statusPendingResult;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // The details in connectionResult are ignored, so every failure sets the same Status code
        // 8.
        this.pendingResult.setResult(new Status(8));
    }
}
