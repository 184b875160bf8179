/*
 * Runnable that passes its FirebaseAuth to IL1Iii on each listener in the list FirebaseAuth.丨il
 * returns for it, in list order.
 */
package app.auth.model;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public final class AuthStateNotifier implements Runnable {
  public final FirebaseAuth auth;

  public AuthStateNotifier(FirebaseAuth auth) {
    this.auth = auth;
  }

  @Override
  public final void run() {
    for (FirebaseAuth.IL1Iii listener : (List<FirebaseAuth.IL1Iii>) FirebaseAuth.丨il(this.auth)) {
      listener.IL1Iii(this.auth);
    }
  }
}
