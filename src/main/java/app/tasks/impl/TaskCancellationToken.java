package app.tasks.impl;

import com.google.android.gms.tasks.CancellationToken;

/**
 * Adds no fields or overrides to CancellationToken.
 */
public final class TaskCancellationToken extends CancellationToken {

    public TaskCancellationToken() {
        // Creates a task that is not kept
        new TaskImpl<>();
    }

}
