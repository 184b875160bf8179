package app.sdk.firebase.auth;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import app.auth.internal.StateListener;
import app.sdk.core.common.LifecycleEvent;

/**
 * When run, tells the id token listeners of an auth about a token change: first each
 * StateListener of FirebaseAuth.I丨iL(auth) gets the event, then each listener of
 * FirebaseAuth.L丨1丨1丨I(auth) gets the auth, in list order.
 */
public final class FeatureApiCall implements Runnable {
    public final FirebaseAuth auth;
    public final LifecycleEvent event;

    public FeatureApiCall(FirebaseAuth auth, LifecycleEvent event) {
        this.auth = auth;
        this.event = event;
    }

    @Override
    public final void run() {
        for (StateListener listener : (List<StateListener>) FirebaseAuth.I丨iL(this.auth)) {
            listener.onStateChanged(this.event);
        }
        for (FirebaseAuth.ILil listener : (List<FirebaseAuth.ILil>) FirebaseAuth.L丨1丨1丨I(this.auth)) {
            listener.IL1Iii(this.auth);
        }
    }
}
