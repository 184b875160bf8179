package services.ipc;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.zzp;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * One request sent to the remote messaging service; its task completes with the reply or fails.
 * The request id is kept in result.
 */
public abstract class ResponseRequest<T> {
    public final int result;
    public final TaskCompletionSource<T> taskSource = new TaskCompletionSource<>();
    public final int what;
    public final Bundle data;

    public ResponseRequest(int requestId, int what, Bundle data) {
        this.result = requestId;
        this.what = what;
        this.data = data;
    }

    public abstract boolean isOneWay();

    public abstract void handleResponse(Bundle data);

    public final Task<T> getTask() {
        return taskSource.getTask();
    }

    public final void setResult(T value) {
        taskSource.setResult(value);
    }

    public final void setFailure(zzp failure) {
        taskSource.setException(failure);
    }
}
