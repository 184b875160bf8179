/*
 * Wraps a task so that running it passes the inner task to ServiceBinder.runTask with the owner,
 * and any exception thrown there goes to this wrapper's callback.
 */
package app.oblanex.protocol;

import app.tasks.TaskCompletionSource2;

public final class DelegatedTask extends CallbackTask {

    public final ServiceBinder owner;
    public final CallbackTask task;

    public DelegatedTask(ServiceBinder owner, TaskCompletionSource2 callback, CallbackTask task) {
        super(callback);
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void doWork() {
        ServiceBinder.runTask(this.owner, this.task);
    }
}
