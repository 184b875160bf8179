package adsdk.impl.core.sdk.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ad SDK's task manager: runs tasks on the main thread or on one of its worker queues.
 */
public class TaskQueues {

    public enum QueueType {
        MAIN,
        BACKGROUND,
        NETWORK
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService backgroundQueue = Executors.newSingleThreadExecutor();
    private final ExecutorService networkQueue = Executors.newCachedThreadPool();

    /** Queues the task on the given queue. */
    public void submit(Runnable task, QueueType queue) {
        if (queue == QueueType.MAIN) {
            mainHandler.post(task);
        } else if (queue == QueueType.NETWORK) {
            networkQueue.execute(task);
        } else {
            backgroundQueue.execute(task);
        }
    }

    /** Runs a task that does its own waiting (network requests) off the main thread. */
    public void execute(Runnable task) {
        submit(task, QueueType.NETWORK);
    }
}
