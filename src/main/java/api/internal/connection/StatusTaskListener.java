/*
 * Bridges a PendingResult to a Task as a status listener. On completion it settles taskSource
 * either with the pending result mapped through converter or with an ApiException built by
 * errorConverter. Whoever holds the task from taskSource sees exactly the outcome chosen in
 * onComplete.
 */
package api.internal.connection;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

public final class StatusTaskListener implements PendingResult.StatusListener {
    public final PendingResult pendingResult;
    public final PendingResultUtil.ResultConverter converter;
    public final TaskCompletionSource taskSource;
    public final ApiExceptionConverter errorConverter;

    public StatusTaskListener(PendingResult pendingResult, TaskCompletionSource taskSource,
            PendingResultUtil.ResultConverter converter, ApiExceptionConverter errorConverter) {
        this.pendingResult = pendingResult;
        this.taskSource = taskSource;
        this.converter = converter;
        this.errorConverter = errorConverter;
    }

    @Override
    public final void onComplete(Status status) {
        // A success is converted and passed to setResult. Any other status becomes an exception
        // through errorConverter and goes to setException.
        if (status.isSuccess()) {
            // The zero timeout reads a result that should already be ready, because onComplete is
            // a completion callback; the await call does not wait for it.
            Result result = this.pendingResult.await(0L, TimeUnit.MILLISECONDS);
            // Whatever the converter returns, of any type and possibly null, becomes the task's
            // result value unchanged.
            this.taskSource.setResult(this.converter.convert(result));
        } else {
            this.taskSource.setException(this.errorConverter.IL1Iii(status));
        }

    }
}
