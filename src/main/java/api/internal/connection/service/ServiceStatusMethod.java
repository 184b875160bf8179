package api.internal.connection.service;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.service.zae;
import com.google.android.gms.common.internal.service.zah;
import com.google.android.gms.common.internal.service.zal;

public final class ServiceStatusMethod extends StatusResultMethod {
    public ServiceStatusMethod(zae api, GoogleApiClient client) {
        super(client);
    }

    /**
     * The client must be a zah whose service is a zal, or the casts throw ClassCastException. The
     * result arrives through StatusCallback.
     */
    @Override  // com.google.android.gms.common.api.internal.BaseImplementation$ApiMethodImpl
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((zah)client).getService().zae(new StatusCallback(this));
    }
}
