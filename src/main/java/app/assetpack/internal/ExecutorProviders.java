package app.assetpack.internal;

import app.oblanex.protocol.Preconditions2;
import app.oblanex.protocol.Supplier;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Supplier whose product is chosen by the constructor that created it. */
public final class ExecutorProviders implements Supplier {
    /**
     * Set only by the constructor chosen: 0 for no argument, 1 for byte[], 2 for char[], 3 for
     * short[]. The marker arrays are never read, so null works.
     */
    public final int kind;

    public ExecutorProviders() {
        kind = 0;
    }

    public ExecutorProviders(byte[] marker) {
        kind = 1;
    }

    public ExecutorProviders(char[] marker) {
        kind = 2;
    }

    public ExecutorProviders(short[] marker) {
        kind = 3;
    }

    /** Returns a new {@link PendingIntentHolder} object. */
    public static PendingIntentHolder createPendingIntentHolder() {
        return new PendingIntentHolder();
    }

    /** Returns a new single-thread executor built on the I/O thread factory. */
    public static Executor createIoExecutor() {
        // Each call starts a new single-thread executor, so get() with kind 0 or 1 yields a fresh
        // executor every time.
        ExecutorService executorService = Executors.newSingleThreadExecutor(ThreadFactories.ioThreadFactory);
        Preconditions2.register(executorService);
        return executorService;
    }

    /** Returns a new single-thread executor built on the callback thread factory. */
    public static Executor createCallbackExecutor() {
        ExecutorService executorService =
                Executors.newSingleThreadExecutor(ThreadFactories.callbackThreadFactory);
        Preconditions2.register(executorService);
        return executorService;
    }

    /** Returns a new {@link AverageTracker} object. */
    public static AverageTracker createAverageTracker() {
        return new AverageTracker();
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return createIoExecutor();
            case 1:
                return createCallbackExecutor();
            case 2:
                return createPendingIntentHolder();
            // Any kind other than 0, 1 or 2 lands here, which covers 3.
            default:
                return createAverageTracker();
        }
    }
}
