package app.engine.cache.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The cache's background executor: one daemon thread for clean-up work.
 */
public class SuspendedCallbackTask {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "gecko-cache");
        thread.setDaemon(true);
        return thread;
    });

    public static ExecutorService getExecutor() {
        return executor;
    }
}
