/*
 * Holds one shared instance that hands status restoration and FirebaseAuth binding to the
 * AuthStateStore singleton it captures at construction. It saves a Status itself to private
 * SharedPreferences, so a later run can read back the code, the message and the time of saving.
 */
package app.auth.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.DefaultClock;
import com.google.firebase.auth.FirebaseAuth;

public final class ProcessDeathHelper {
    public static final ProcessDeathHelper INSTANCE = new ProcessDeathHelper();
    public final AuthStateStore authStateStore;

    public ProcessDeathHelper() {
        AuthStateStore store = AuthStateStore.getInstance();
        AuthSingletonHolder.getInstance();
        this.authStateStore = store;
    }

    public static ProcessDeathHelper getInstance() {
        return INSTANCE;
    }

    public final void restoreStatus(Context context) {
        this.authStateStore.restoreStatus(context);
    }

    public final void saveStatus(Context context, Status status) {
        // Mode 0 makes the preferences file private to the app, and commit() writes synchronously,
        // so the values are on disk before the method returns.
        SharedPreferences.Editor edit = context.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", 0).edit();
        edit.putInt("statusCode", status.getStatusCode());
        edit.putString("statusMessage", status.getStatusMessage());
        edit.putLong("timestamp", DefaultClock.getInstance().currentTimeMillis());
        edit.commit();
    }

    public final void bindAuth(FirebaseAuth firebaseAuth) {
        this.authStateStore.bindAuth(firebaseAuth);
    }
}
