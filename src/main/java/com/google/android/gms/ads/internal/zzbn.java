/*
 * Forwards delayed posting and callback removal to one fixed Handler; removeCallbacks cancels only
 * pending posts of that same Runnable instance.
 */
package com.google.android.gms.ads.internal;

import android.os.Handler;

/**
 * A simple wrapper around a {@link Handler}.
 */
public final class zzbn {
  public final Handler IL1Iii;

  public zzbn(Handler handler) {
    this.IL1Iii = handler;
  }

  public final boolean postDelayed(Runnable runnable, long delay) {
    // The result is the Handler's own result.
    return IL1Iii.postDelayed(runnable, delay);
  }

  public final void removeCallbacks(Runnable runnable) {
    IL1Iii.removeCallbacks(runnable);
  }
}
