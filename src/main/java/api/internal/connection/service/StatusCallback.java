/*
 * Wraps a result holder in a zaa callback: the int code passed to zab becomes a new Status, which
 * is set on the holder given at construction.
 */
package api.internal.connection.service;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.service.zaa;

public final class StatusCallback extends zaa {
    /**
     * If this is null, zab throws NullPointerException.
     */
    public final BaseImplementation.ResultHolder<Status> resultHolder;

    public StatusCallback(BaseImplementation.ResultHolder<Status> resultHolder) {
        super();
        this.resultHolder = resultHolder;
    }

    @Override
    public final void zab(int statusCode) throws RemoteException {
        this.resultHolder.setResult(new Status(statusCode));
    }
}
