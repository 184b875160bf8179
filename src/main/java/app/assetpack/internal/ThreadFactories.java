package app.assetpack.internal;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Named thread factories for the asset pack executors. */
public final class ThreadFactories {
    public static final ThreadFactory ioThreadFactory = named("AssetPackBackgroundExecutor");
    public static final ThreadFactory callbackThreadFactory = named("AssetPackCallbackExecutor");

    private ThreadFactories() {
    }

    private static ThreadFactory named(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return runnable -> new Thread(runnable, name + "-" + count.incrementAndGet());
    }
}
