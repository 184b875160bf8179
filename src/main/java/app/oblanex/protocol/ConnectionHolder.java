/*
 * Android calls both methods on the main thread. Each logs the component name and posts one task
 * to the binder's handler: ServiceReadyTask with the IBinder on connect, and ClientCallbacks on
 * disconnect. This way the binder's fields change only on its own thread.
 */
package app.oblanex.protocol;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** The ServiceConnection of a ServiceBinder: hands both events to the binder's thread. */
public final class ConnectionHolder implements ServiceConnection {
    public final ServiceBinder serviceBinder;

    public ConnectionHolder(ServiceBinder serviceBinder) {
        this.serviceBinder = serviceBinder;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        serviceBinder.logger.logInfo("ServiceConnectionImpl.onServiceConnected(%s)", name);
        serviceBinder.getHandler().post(new ServiceReadyTask(this, binder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        serviceBinder.logger.logInfo("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
        serviceBinder.getHandler().post(new ClientCallbacks(this));
    }
}
