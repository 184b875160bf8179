/*
 * Callback interface that receives a BasePendingResult through its single onResult method.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.BasePendingResult;

public interface PendingResultCallback {
    void onResult(BasePendingResult<?> result);
}
