package app.tasks;

import java.util.concurrent.Executor;

/**
 * Holds the executor used to wait on tasks.
 */
public final class DeviceInfo {
    /**
     * Used by Tasks2.await, so waiting listeners run on the completing thread.
     */
    public static final Executor directExecutor;

    static {
        new MainThreadExecutor();
        directExecutor = new DirectExecutor();
    }
}
