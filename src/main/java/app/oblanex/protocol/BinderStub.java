package app.oblanex.protocol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base Binder stub that dispatches incoming transactions. */
public class BinderStub extends Binder implements IInterface {
  /**
   * Registers this object under the descriptor, so a local binder lookup with that descriptor
   * returns this object.
   */
  public BinderStub(String descriptor) {
    attachInterface(this, descriptor);
  }

  public boolean handleTransaction(int code, Parcel data) throws RemoteException {
    throw null;
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Codes above the user range are system transactions; any the base class does not handle still
    // reach handleTransaction.
    if (code > IBinder.LAST_CALL_TRANSACTION) {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      // Rejects user calls whose parcel lacks this descriptor's token.
      data.enforceInterface(getInterfaceDescriptor());
    }
    return handleTransaction(code, data);
  }
}
