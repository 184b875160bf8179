/*
 * Turns a Status into an ApiException through ApiExceptionUtil.fromStatus; StatusTaskListener uses
 * it to fail its task when a status is not a success.
 */
package api.internal.connection;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.zas;

public final class ApiExceptionConverter implements zas {
    public final ApiException IL1Iii(Status status) {
        return ApiExceptionUtil.fromStatus(status);
    }
}
