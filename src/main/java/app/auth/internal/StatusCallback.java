/*
 * Single-method callback that receives a Status result.
 */
package app.auth.internal;

import com.google.android.gms.common.api.Status;

public interface StatusCallback {
    void onResult(Status status);
}
