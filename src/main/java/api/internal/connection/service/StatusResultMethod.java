/*
 * Base for service calls whose result is a plain Status, so a failure is reported by returning the
 * failing Status itself.
 */
package api.internal.connection.service;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class StatusResultMethod extends ServiceMethodImpl {
    public StatusResultMethod(GoogleApiClient client) {
        super(client);
    }

    @Override
    public Result createFailedResult(Status status) {
        return status;
    }
}
