/*
 * Handles the Status that ends a call as a ResultCallback. It calls zac on the Storage for the
 * manager's context, reconnects the manager after a success while it is connected, and passes the
 * status on to pendingResult. It then disconnects client when disconnectAfter was set.
 */
package app.api.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zaaz;

public final class SignInResultCallback implements ResultCallback {
    public final zaaz manager;

    public final StatusPendingResult pendingResult;

    public final boolean disconnectAfter;
    public final GoogleApiClient client;

    public SignInResultCallback(zaaz manager, StatusPendingResult pendingResult,
                          boolean disconnectAfter, GoogleApiClient client) {
        this.manager = manager;
        this.pendingResult = pendingResult;
        this.disconnectAfter = disconnectAfter;
        this.client = client;
    }

    @Override
    public final void onResult(@NonNull Result result) {
        // The cast assumes every delivered result is a Status; any other Result type throws
        // ClassCastException before any step runs.
        Status status = (Status)result;
        Storage api = Storage.getInstance(manager.getContext());
        // zac runs on every outcome, success or failure, before the status is examined.
        api.zac();
        if (status.isSuccess()) {
            // Both conditions must hold: a failed status, or a manager that is not connected,
            // leaves the connection unchanged.
            if (manager.isConnected()) {
                manager.reconnect();
            }
        }

        // The status goes to pendingResult only after zac and any reconnect call have been made.
        this.pendingResult.setResult(status);
        // Disconnecting comes last, after the result has already been set on pendingResult.
        if (disconnectAfter) {
            client.disconnect();
        }

    }
}
