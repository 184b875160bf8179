package app.oblanex.protocol;

import android.os.IBinder;
import android.os.IInterface;

import java.util.List;

/** Attaches the connected service and runs the pending callbacks. */
public final class ServiceReadyTask extends CallbackTask {
  public final ConnectionHolder holder;
  public final IBinder binder;

  public ServiceReadyTask(ConnectionHolder holder, IBinder binder) {
    this.holder = holder;
    this.binder = binder;
  }

  @Override
  public void doWork() {
    ServiceBinder releaseTask = holder.serviceBinder;
    // Sets the service before running callbacks, so they see a connected service.
    ServiceBinder
        .setService(releaseTask,
            (IInterface) ServiceBinder.getStubFactory(releaseTask).create(binder));
    ServiceBinder.onServiceConnected(holder.serviceBinder);
    ServiceBinder.onServiceReady(holder.serviceBinder);
    // Runs every pending callback once, in list order, on this task.
    for (Runnable callback : ServiceBinder.getCallbacks(holder.serviceBinder)) {
      callback.run();
    }
    // Cleared only after all have run, so none is dropped or repeated.
    ServiceBinder.getCallbacks(holder.serviceBinder).clear();
  }
}
