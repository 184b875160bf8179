/*
 * Runs the connect step while holding the DeviceProfile's lock, so setting client and state and
 * calling process happen as one step for other code that synchronizes on it.
 */
package services.ipc;

import android.os.IBinder;
import android.os.RemoteException;

/** Attaches the binder of a connected service to its connection, or fails the connection without one. */

public final class ServiceConnectTask implements Runnable {
  public final DeviceProfile listener;
  public final IBinder binder;

  public ServiceConnectTask(DeviceProfile listener, IBinder binder) {
    this.listener = listener;
    this.binder = binder;
  }

  @Override
  public final void run() {
    synchronized (this.listener) {
      if (this.binder == null) {
        this.listener.fail(0, "Null service connection");
        return;
      }
      try {
        BinderProxy client = new BinderProxy(this.binder);
        this.listener.client = client;
        // Set before process() so process sees both the new client and the new state.
        this.listener.state = 2;
        this.listener.process();
      } catch (RemoteException remoteException) {
        this.listener.fail(0, remoteException.getMessage());
      }
    }
  }
}
