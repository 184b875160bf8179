/*
 * Subclass of FirebaseAuth that is built from a CoreApp and adds no behaviour of its own.
 */
package app.auth.internal;

import com.google.firebase.auth.FirebaseAuth;

import app.sdk.core.CoreApp;

public final class AppAuth extends FirebaseAuth {
    public AppAuth(CoreApp app) {
        super(app);
    }
}
