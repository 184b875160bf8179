/*
 * Runs each command synchronously on the calling thread, with no queuing.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public final void execute(final Runnable command) {
        command.run();
    }
}
