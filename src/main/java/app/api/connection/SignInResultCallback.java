/*
 * Handles a Status result on behalf of a zaaw manager, then hands that Status to the waiting
 * StatusPendingResult. If disconnectAfter was set, it finally calls L丨1丨1丨I() on the client.
 */
package app.api.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zaaw;

public final class SignInResultCallback implements ResultCallback {
    public final zaaw manager;

    public final StatusPendingResult pendingResult;

    public final boolean disconnectAfter;
    public final GoogleApiClient client;

    public SignInResultCallback(zaaw manager, StatusPendingResult pendingResult,
                          boolean disconnectAfter, GoogleApiClient client) {
        this.manager = manager;
        this.pendingResult = pendingResult;
        this.disconnectAfter = disconnectAfter;
        this.client = client;
    }

    @Override
    public final void onResult(@NonNull Result result) {
        // The result must be a Status; any other Result type makes this cast throw
        // ClassCastException.
        Status status = (Status)result;
        // Ll丨1() is called on the Storage obtained from the manager before the status is checked,
        // so it runs for every result.
        Storage api = Storage.ILil(zaaw.I丨Ii(manager));
        api.Ll丨1();
        // manager.iIlLiL() runs only when both status.丨丨丨丨() and manager.ll丨L1ii() are true.
        if (status.丨丨丨丨()) {
            if (manager.ll丨L1ii()) {
                manager.iIlLiL();
            }
        }

        // The pending result is set whatever the status, so its waiters are released even on
        // failure, and this happens before the optional client call.
        this.pendingResult.setResult(status);
        if (disconnectAfter) {
            client.L丨1丨1丨I();
        }

    }
}
