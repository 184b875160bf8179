/*
 * TaskApiCall built from a TaskApiCall.Builder, a Feature array and a flag. Executing it passes
 * the client and the TaskCompletionSource to accept on the object from TaskApiCall.Builder.I丨L,
 * which is looked up on each execution.
 */
package app.api.connection;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FeatureApiCall extends TaskApiCall {
    public final TaskApiCall.Builder builder;

    public FeatureApiCall(TaskApiCall.Builder builder, Feature[] featureArr, boolean z) {
        super(featureArr, z, null);
        this.builder = builder;
    }

    @Override
    public final void doExecute(Api.AnyClient client, TaskCompletionSource taskCompletionSource) throws RemoteException {
        TaskApiCall.Builder.I丨L(this.builder).accept(client, taskCompletionSource);
    }
}
