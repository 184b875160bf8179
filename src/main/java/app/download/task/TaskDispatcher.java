/*
 * Runs at most one download task per cache key at a time. enqueue starts a task on the provider's
 * priority executor when its key is free and otherwise adds it to that key's waiting list.
 * onTaskFinished frees the key and starts the oldest waiter. Both are synchronized on the
 * dispatcher, so the two maps change together.
 */
package app.download.task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import download.core.TaskStatus;

public class TaskDispatcher<T> {
    /**
     * Starts at 0, so the first nextId call returns 1.
     */
    public final AtomicInteger sequence = new AtomicInteger();
    /**
     * Holds the single task currently submitted for each cache key.
     */
    public final Map<String, DownloadTask<T>> runningTasks = new ConcurrentHashMap<>();
    /**
     * Tasks blocked behind a running task with the same key, in arrival order.
     */
    public final Map<String, CopyOnWriteArrayList<DownloadTask<T>>> waitingTasks = new ConcurrentHashMap<>();
    public static final class InstanceHolder {
        /**
         * Built when the holder class is first loaded, which first happens through get().
         */
        public static final TaskDispatcher INSTANCE = new TaskDispatcher();
        public static TaskDispatcher get() { return INSTANCE; }
    }

    public static TaskDispatcher getInstance() {
        return InstanceHolder.get();
    }

    public TaskDispatcher() {}

    public final int nextId() {
        return sequence.incrementAndGet();
    }

    public synchronized void enqueue(DownloadTask<T> task) {
        final String taskKey = task.getCacheKey();
        // Each enqueue stamps the task with the next sequence number, e.g. 1, 2, 3 across calls.
        task.setRetryCount(nextId());
        if (runningTasks.containsKey(taskKey)) {
            // A RETRY task keeps that status; any other waiting task becomes DELAY.
            task.setStatus(task.getStatus() == TaskStatus.RETRY ? TaskStatus.RETRY : TaskStatus.DELAY);
            if (waitingTasks.containsKey(taskKey)) {
                CopyOnWriteArrayList<DownloadTask<T>> queuedTasks = waitingTasks.get(taskKey);
                queuedTasks.add(task);
                waitingTasks.remove(taskKey);
                waitingTasks.put(taskKey, queuedTasks);

            } else {
                CopyOnWriteArrayList<DownloadTask<T>> queuedTasks = new CopyOnWriteArrayList<>();
                queuedTasks.add(task);
                waitingTasks.put(taskKey, queuedTasks);
            }
        } else {
            task.setStatus(task.getStatus() == TaskStatus.RETRY ? TaskStatus.RETRY : TaskStatus.QUEUED);
            runningTasks.put(taskKey, task);
            // The future is kept on the task.
            task.setFuture(DownloadProvider.getInstance().getRequestFactory().priorityExecutor().submit(new DownloadTaskRunnable(task)));
        }
    }

    public synchronized void onTaskFinished(DownloadTask task) {
        final String taskKey = task.getCacheKey();
        // Freed first so the waiter below can take the key.
        runningTasks.remove(taskKey);
        if (waitingTasks.containsKey(taskKey)) {
            CopyOnWriteArrayList<DownloadTask<T>> queuedTasks = waitingTasks.remove(taskKey);
            if (queuedTasks != null && queuedTasks.size() > 0) {
                // Start the next waiting task with the same key
                DownloadTask<T> queued = queuedTasks.remove(0);
                // The next waiter keeps RETRY; any other status becomes QUEUED, as in enqueue.
                queued.setStatus(queued.getStatus() == TaskStatus.RETRY ? TaskStatus.RETRY : TaskStatus.QUEUED);
                runningTasks.put(taskKey, queued);
                queued.setFuture(DownloadProvider.getInstance().getRequestFactory().priorityExecutor().submit(new DownloadTaskRunnable(queued)));
                // Leftover waiters go back under the key; an empty list leaves no entry.
                if (queuedTasks != null && queuedTasks.size() > 0) {
                    waitingTasks.put(taskKey, queuedTasks);
                }
            }
        }
    }

    public void release() {

    }
}
