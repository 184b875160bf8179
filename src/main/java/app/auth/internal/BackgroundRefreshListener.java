/*
 * Tracks whether the app is in the background on the owning scheduler. Going to the background
 * sets the flag and stops refreshing. Coming back clears the flag and restarts refreshing only
 * when the scheduler reports that a refresh is needed.
 */
package app.auth.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.BackgroundDetector;

public final class BackgroundRefreshListener implements BackgroundDetector.BackgroundStateChangeListener {
  public final TokenRefreshScheduler owner;

  public BackgroundRefreshListener(@NonNull TokenRefreshScheduler owner) {
    this.owner = owner;
  }

  @Override
  public void onBackgroundStateChanged(boolean background) {
    if (background) {
      owner.isInBackground = true;
      owner.stopRefresh();
    } else {
      owner.isInBackground = false;
      if (owner.isRefreshNeeded()) {
        owner.tokenRefresher.scheduleRefresh();
      }
    }
  }
}
