/*
 * Callback with one method that receives a zzwv response and a FirebaseUser together.
 */
package app.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzwv;
import com.google.firebase.auth.FirebaseUser;

public interface UserLoadedCallback {
    void onUserLoaded(zzwv response, FirebaseUser firebaseUser);
}
