package app.oblanex.protocol;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder proxy that sends one-way transactions to a remote interface. */
public class RemoteProxy implements IInterface {

  public final IBinder remote;
  public final String descriptor;

  public RemoteProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  public final Parcel newParcel() {
    Parcel data = Parcel.obtain();
    // Token goes first so the receiving stub's interface check accepts the call.
    data.writeInterfaceToken(descriptor);
    return data;
  }

  public final void transactAndRecycle(int method, Parcel payload) throws RemoteException {
    try {
      // One-way: no reply parcel, and the call does not wait for the remote side.
      remote.transact(method, payload, null, IBinder.FLAG_ONEWAY);
    } finally {
      // Recycled even on failure; callers must not reuse the payload.
      payload.recycle();
    }
  }

  @Override
  public final IBinder asBinder() {
    return remote;
  }
}
