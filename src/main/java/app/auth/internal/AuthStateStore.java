package app.auth.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Holds the auth state that outlives a process death: the FirebaseAuth bound at start and the
 * status ProcessDeathHelper saved, read back once by restoreStatus.
 */
public final class AuthStateStore {
    public static final AuthStateStore INSTANCE = new AuthStateStore();
    public FirebaseAuth auth;
    public Status status;
    public long timestamp;

    public static AuthStateStore getInstance() {
        return INSTANCE;
    }

    public final synchronized void restoreStatus(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", 0);
        // Nothing saved leaves the last restored status in place.
        if (!prefs.contains("statusCode")) {
            return;
        }
        this.status = new Status(prefs.getInt("statusCode", 0), prefs.getString("statusMessage", null));
        this.timestamp = prefs.getLong("timestamp", 0);
        // A saved status is restored once.
        prefs.edit().clear().commit();
    }

    public final synchronized void bindAuth(FirebaseAuth firebaseAuth) {
        this.auth = firebaseAuth;
    }
}
