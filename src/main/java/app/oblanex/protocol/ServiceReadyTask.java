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
    ConnectionReleaseTask releaseTask = holder.releaseTask;
    // Sets the service before running callbacks, so they see a connected service.
    ConnectionReleaseTask
        .setService(releaseTask,
            (IInterface) ConnectionReleaseTask.getStubFactory(releaseTask).asInterface(binder));
    ConnectionReleaseTask.onServiceConnected(holder.releaseTask);
    ConnectionReleaseTask.onServiceReady(holder.releaseTask);
    // Runs every pending callback once, in list order, on this task.
    for (Runnable callback : (List<Runnable>) ConnectionReleaseTask.getCallbacks(holder.releaseTask)) {
      callback.run();
    }
    // Cleared only after all have run, so none is dropped or repeated.
    ConnectionReleaseTask.getCallbacks(holder.releaseTask).clear();
  }
}
