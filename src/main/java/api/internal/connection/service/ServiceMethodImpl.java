package api.internal.connection.service;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.service.Common;
import com.google.android.gms.common.internal.service.zah;

/**
 * Every subclass runs against the API given by Common.API on a zah client.
 */
public abstract class ServiceMethodImpl<R extends Result> extends BaseImplementation.ApiMethodImpl<R, zah> {
    public ServiceMethodImpl(GoogleApiClient client) {
        super(Common.API, client);
    }
}
