package app.tasks.impl;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

// Executor that runs tasks on the calling thread
public final class DirectExecutor implements Executor {

    // Run the task
    @Override
    public final void execute(@NonNull Runnable command) {
        // Runs synchronously on the caller's thread, and exceptions propagate to the caller of
        // execute.
        command.run();
    }

}
