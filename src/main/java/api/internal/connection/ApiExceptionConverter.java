/*
 * Turns a Status into an ApiException by passing it to ApiExceptionUtil.IL1Iii, so an instance can
 * fill the PendingResultUtil.zaa error slot that StatusTaskListener takes.
 */
package api.internal.connection;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.PendingResultUtil;

public final class ApiExceptionConverter implements PendingResultUtil.zaa {
    @Override
    public final ApiException IL1Iii(Status status) {
        return ApiExceptionUtil.IL1Iii(status);
    }
}
