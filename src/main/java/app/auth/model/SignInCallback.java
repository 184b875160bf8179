/*
 * Callbacks tied to one FirebaseAuth. A loaded user and response go to its Ll丨1 with both flags
 * true, and three specific status codes trigger iI丨LLL1.
 */
package app.auth.model;

import app.auth.internal.AuthTokenCallbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzwv;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class SignInCallback implements AuthTokenCallbacks {
  public final FirebaseAuth auth;

  public SignInCallback(FirebaseAuth auth) {
    this.auth = auth;
  }

  @Override
  public final void onUserLoaded(@NonNull zzwv response, @NonNull FirebaseUser user) {
    this.auth.Ll丨1(user, response, true, true);
  }

  @Override
  public final void onResult(Status status) {
    int i = status.getStatusCode();
    // Every other status code leaves the auth untouched.
    if (i == 17011 || i == 17021 || i == 17005) {
      this.auth.iI丨LLL1();
    }
  }
}
