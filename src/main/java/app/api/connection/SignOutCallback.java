/*
 * When sign-out completes, posts a DisconnectManagerRunnable that wraps this callback to the
 * handler of the GoogleApiManager owning the zaa, so the follow-up runs on that handler's thread.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class SignOutCallback implements BaseGmsClient.SignOutCallbacks {
    public final GoogleApiManager.zaa owner;

    public SignOutCallback(GoogleApiManager.zaa owner) {
        this.owner = owner;
    }

    @Override
    public final void onSignOutComplete() {
        GoogleApiManager.I丨L(owner.this$0).post(new DisconnectManagerRunnable(this));
    }
}
