/*
 * Handles failed token-refresh tasks. Only a RefreshTokenException logs a message and schedules a
 * retry through the refresher of the owning task. Every other exception is ignored here, so no
 * retry follows it.
 */
package app.auth.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import app.identity.auth.RefreshTokenException;

public final class TokenRefreshFailureListener implements OnFailureListener {
  public final RefreshTokenTask refreshManager;

  public TokenRefreshFailureListener(@NonNull RefreshTokenTask refreshManager) {
    this.refreshManager = refreshManager;
  }

  @Override
  public void onFailure(@NonNull Exception e) {
    if (e instanceof RefreshTokenException) {
      TokenRefresher.getLogger()
          .v("Failure to refresh token; scheduling refresh after failure");
      refreshManager.tokenRefresher.scheduleRetry();
    }
  }
}
