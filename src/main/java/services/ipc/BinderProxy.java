/*
 * Wraps a service's IBinder in a Messenger so that callers can send Message objects to it.
 */
package services.ipc;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/** Sends messages to the connected service through its binder. */
public final class BinderProxy {
    private final Messenger messenger;

    public BinderProxy(IBinder binder) throws RemoteException {
        // A null binder is turned into a RemoteException, so callers handle it on the same path as
        // a failed send.
        if (binder == null) {
            throw new RemoteException("Null binder");
        }
        this.messenger = new Messenger(binder);
    }

    public void send(Message message) throws RemoteException {
        messenger.send(message);
    }
}
