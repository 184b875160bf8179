/*
 * Passes the Callable's return value to the TaskImpl's setResult, or any Exception it throws to
 * setException, so exactly one of the two is called per run.
 */
package app.tasks.impl;

import java.util.concurrent.Callable;

// Executes a Callable and sets the task result
public final class CallableTaskRunnable implements Runnable {

    public final TaskImpl taskSource;
    public final Callable callable;

    public CallableTaskRunnable(TaskImpl taskSource, Callable callable) {
        this.taskSource = taskSource;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            taskSource.setResult(callable.call());
        } catch (Exception e) {
            taskSource.setException(e);
        }
    }

}
