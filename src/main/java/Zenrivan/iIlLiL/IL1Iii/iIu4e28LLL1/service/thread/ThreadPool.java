package Zenrivan.iIlLiL.IL1Iii.iIu4e28LLL1.service.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The ad SDK's pool for short background work, such as handing a click to its handler. */
public final class ThreadPool {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
