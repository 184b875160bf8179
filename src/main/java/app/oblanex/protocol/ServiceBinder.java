/*
 * Binds to a remote service on demand and holds work back until the service is attached. runTask
 * picks one of three cases for a task: bind and queue it, queue it while a bind is under way, or
 * run it at once. finish and unbind release the binding, and cancelPending fails the queue when
 * binding fails. The fields carry no locks, so changes to them are posted to the single handler
 * thread.
 */
package app.oblanex.protocol;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.RemoteException;

import app.tasks.TaskCompletionSource2;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one binding to a remote service. Tasks sent before the service is connected wait in a
 * list and run, in order, once ServiceReadyTask has attached the service. All tasks run on one
 * handler thread per binder.
 */
public final class ServiceBinder {
    public final Context context;
    public final PrefixedLogger logger;
    public final String tag;
    public final Intent intent;
    public final BinderInterfaceFactory stubFactory;
    /**
     * Tasks waiting for the service, in arrival order. cancelPending empties the list, and finish
     * checks it before unbinding.
     */
    public final List<Runnable> callbacks = new ArrayList<>();
    public ConnectionHolder connectionHolder;
    public IInterface service;
    /**
     * True from the bindService call until onServiceReady or notifyUnbound clears it, or until
     * bindService returns false. While it is true, runTask only queues.
     */
    public boolean binding;
    private Handler handler;

    public ServiceBinder(Context context, PrefixedLogger logger, String tag, Intent intent,
            BinderInterfaceFactory stubFactory) {
        this.context = context;
        this.logger = logger;
        this.tag = tag;
        this.intent = intent;
        this.stubFactory = stubFactory;
    }

    public final synchronized Handler getHandler() {
        if (handler == null) {
            // Priority 10 is Android's background thread priority. The synchronized method stops
            // two first callers from starting two threads.
            HandlerThread thread = new HandlerThread(tag, 10);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    /** Runs the task on the binder's thread, binding first when no service is attached. */
    public final void post(CallbackTask task) {
        getHandler().post(new DelegatedTask(this, task.getCallback(), task));
    }

    /** Drops the binding; pending tasks stay until the next bind. */
    public final void unbind() {
        getHandler().post(new UnbindTask(this));
    }

    public final IInterface getService() {
        return service;
    }

    public final IInterface getBinder() {
        return service;
    }

    /** A call has been answered: the binding is released once no task waits for the service. */
    public final void finish() {
        // The check runs after every task posted before it, so a task queued by one of those keeps
        // the binding alive.
        getHandler().post(new CallbackTask() {
            @Override
            public void doWork() {
                if (callbacks.isEmpty()) {
                    // Run inline, as this code is already on the handler thread.
                    new UnbindTask(ServiceBinder.this).run();
                }
            }
        });
    }

    public static void runTask(ServiceBinder binder, CallbackTask task) {
        // Example: the first task, with no service and no bind under way, is queued before
        // bindService, so a refused bind fails it too. A second task arriving before
        // onServiceReady finds binding true and only waits. Once the service is set and binding is
        // cleared, tasks run at once.
        if (binder.service == null && !binder.binding) {
            binder.logger.logInfo("Initiate binding to the service.");
            binder.callbacks.add(task);
            ConnectionHolder holder = new ConnectionHolder(binder);
            binder.connectionHolder = holder;
            binder.binding = true;
            // BIND_AUTO_CREATE starts the service if it is not running. A false return means no
            // connection will follow, so the flag is cleared and the whole queue fails.
            if (!binder.context.bindService(binder.intent, holder, Context.BIND_AUTO_CREATE)) {
                binder.logger.logInfo("Failed to bind to the service.");
                binder.binding = false;
                cancelPending(binder);
            }
        } else if (binder.binding) {
            binder.logger.logInfo("Waiting to bind to the service.");
            binder.callbacks.add(task);
        } else {
            task.run();
        }
    }

    public static void setService(ServiceBinder binder, IInterface service) {
        binder.service = service;
    }

    public static BinderInterfaceFactory getStubFactory(ServiceBinder binder) {
        return binder.stubFactory;
    }

    public static void onServiceConnected(ServiceBinder binder) {
        binder.logger.logInfo("linkToDeath");
    }

    public static void onServiceReady(ServiceBinder binder) {
        // Clears the in-progress flag so later runTask calls run tasks directly.
        binder.binding = false;
    }

    public static List<Runnable> getCallbacks(ServiceBinder binder) {
        return binder.callbacks;
    }

    public static ConnectionHolder getConnectionHolder(ServiceBinder binder) {
        return binder.connectionHolder;
    }

    public static void setConnectionHolder(ServiceBinder binder, ConnectionHolder holder) {
        binder.connectionHolder = holder;
    }

    public static PrefixedLogger getLogger(ServiceBinder binder) {
        return binder.logger;
    }

    public static Context getContext(ServiceBinder binder) {
        return binder.context;
    }

    public static ServiceConnection getServiceConnection(ServiceBinder binder) {
        return binder.connectionHolder;
    }

    public static void clearConnection(ServiceBinder binder) {
        binder.service = null;
    }

    public static void notifyUnbound(ServiceBinder binder) {
        binder.binding = false;
    }

    /** Fails every waiting task, as the service went away before it could run them. */
    public static void cancelPending(ServiceBinder binder) {
        // Only CallbackTask entries that have a callback can be failed; other Runnables are simply
        // dropped by the clear below.
        for (Runnable pending : binder.callbacks) {
            if (pending instanceof CallbackTask) {
                TaskCompletionSource2<?> callback = ((CallbackTask) pending).getCallback();
                if (callback != null) {
                    callback.trySetException(new RemoteException(String.valueOf(binder.tag).concat(" : Binder has died.")));
                }
            }
        }
        binder.callbacks.clear();
    }
}
