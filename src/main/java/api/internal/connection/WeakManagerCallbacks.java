/*
 * Shares one service binding among many callers: ServiceConnection objects registered by
 * addConnection each receive the connect and disconnect events that this single connection gets
 * from the system. bindService binds through the tracker and context of the ConnectionReleaseTask
 * and arms a timeout message on that task's handler. The timeout is cancelled when the service
 * connects, disconnects or is unbound. The two system callbacks update binder, component and state
 * under the release task's lock. state moves from 2 to 3 when a bind starts, to 1 on connection,
 * and back to 2 after a failed bind, an unbind or a disconnect.
 */
package api.internal.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import com.google.android.gms.common.internal.GmsClientSupervisor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class WeakManagerCallbacks implements ServiceConnection {
    /**
     * 2 after construction, a failed bind, unbindService or onServiceDisconnected; 3 while a bind
     * is pending; 1 after onServiceConnected.
     */
    public int state;
    /**
     * Keyed by the caller's connection object, which containsConnection and removeConnection look
     * up; the values receive the forwarded events, and adding an existing key replaces its value.
     */
    public final Map<ServiceConnection, ServiceConnection> connections;
    /**
     * Null until the service connects and set back to null on disconnect; unbindService does not
     * clear it.
     */
    public IBinder binder;
    public ComponentName componentName;
    public final ConnectionReleaseTask releaseTask;
    public boolean bound;
    public final GmsClientSupervisor.zza callbacks;

    public WeakManagerCallbacks(ConnectionReleaseTask releaseTask1, GmsClientSupervisor.zza callbacks1) {
        super();
        this.releaseTask = releaseTask1;
        this.callbacks = callbacks1;
        this.connections = new HashMap<>();
        this.state = 2;
    }

    public final int getState() {
        return this.state;
    }

    public final IBinder getBinder() {
        return this.binder;
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    public final void addConnection(ServiceConnection implConnection, ServiceConnection connection, String action) {
        ConnectionReleaseTask.getTracker(releaseTask);
        ConnectionReleaseTask.getContext(releaseTask);
        this.callbacks.I1I(ConnectionReleaseTask.getContext(releaseTask));
        this.connections.put(implConnection, connection);
    }

    public final boolean isBound() {
        return this.bound;
    }

    public final void bindService(String action) {
        // Set before the bind call, so state reads 3 for as long as the bind is in progress.
        this.state = 3;
        this.bound = ConnectionReleaseTask.getTracker(releaseTask).bindService(ConnectionReleaseTask.getContext(releaseTask), action, this.callbacks.I1I(ConnectionReleaseTask.getContext(releaseTask)), this, this.callbacks.I丨L());
        if(this.bound) {
            // Arms the bind timeout: message 1, with callbacks as its object, is delivered after
            // the release task's bind timeout unless a connect, a disconnect or unbindService
            // removes it first.
            Message msg = ConnectionReleaseTask.getHandler(releaseTask).obtainMessage(1, this.callbacks);
            ConnectionReleaseTask.getHandler(releaseTask).sendMessageDelayed(msg, ConnectionReleaseTask.getBindTimeout(releaseTask));
        }
        else {
            this.state = 2;
            // A failed bind is still unbound to release any registration the system holds; Android
            // throws IllegalArgumentException when the connection was never registered, and that
            // case is ignored.
            try {
                ConnectionReleaseTask.getTracker(releaseTask).unbindService(ConnectionReleaseTask.getContext(releaseTask), this);
            }
            catch(IllegalArgumentException ex) {
            }
        }
    }

    public final void unbindService(String action) {
        // The timeout is removed first, so it cannot fire for a binding that has already been
        // released.
        ConnectionReleaseTask.getHandler(releaseTask).removeMessages(1, this.callbacks);
        ConnectionReleaseTask.getTracker(releaseTask).unbindService(ConnectionReleaseTask.getContext(releaseTask), this);
        this.bound = false;
        this.state = 2;
    }

    public final boolean containsConnection(ServiceConnection connection) {
        return this.connections.containsKey(connection);
    }

    public final void removeConnection(ServiceConnection connection, String action) {
        ConnectionReleaseTask.getTracker(releaseTask);
        ConnectionReleaseTask.getContext(releaseTask);
        this.connections.remove(connection);
    }

    @Override
    public final void onServiceConnected(ComponentName component, IBinder binder) {
        // Uses the same release-task lock as onServiceDisconnected, so the two callbacks never
        // interleave their updates.
        synchronized(ConnectionReleaseTask.getLock(releaseTask)) {
            ConnectionReleaseTask.getHandler(releaseTask).removeMessages(1, this.callbacks);
            this.binder = binder;
            this.componentName = component;
            // Every registered connection gets the same component and binder; state becomes 1 only
            // after all of them have been called.
            Iterator<ServiceConnection> iterator = this.connections.values().iterator();
            while(iterator.hasNext()) {
                ServiceConnection svc = iterator.next();
                svc.onServiceConnected(component, binder);
            }

            this.state = 1;
            return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName component) {
        synchronized(ConnectionReleaseTask.getLock(releaseTask)) {
            ConnectionReleaseTask.getHandler(releaseTask).removeMessages(1, this.callbacks);
            // The binder is dropped but the component is kept, and the registrations stay in the
            // map, so they are notified again if the service reconnects.
            this.binder = null;
            this.componentName = component;
            Iterator<ServiceConnection> iterator = this.connections.values().iterator();
            while(iterator.hasNext()) {
                ServiceConnection ret = iterator.next();
                ret.onServiceDisconnected(component);
            }

            this.state = 2;
            return;
        }
    }

    /**
     * True when no caller is registered; the binding itself may still be live.
     */
    public final boolean hasNoConnections() {
        return this.connections.isEmpty();
    }
}
