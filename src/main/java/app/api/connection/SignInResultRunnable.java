/*
 * Runnable holding a zace owner and a zak value; running it passes both to the static zace.I1I,
 * deferring that call until execution.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.zace;
import com.google.android.gms.signin.internal.zak;

public final class SignInResultRunnable implements Runnable {
    public final zak signInResponse;
    public final zace owner;

    public SignInResultRunnable(zace zace, zak zak) {
        this.owner = zace;
        this.signInResponse = zak;
    }

    @Override
    public final void run() {
        zace.I1I(this.owner, this.signInResponse);
    }
}
