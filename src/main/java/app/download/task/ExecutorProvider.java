/*
 * Supplies the single, priority and cached executors that download work runs on.
 */
package app.download.task;

import java.util.concurrent.ExecutorService;

public interface ExecutorProvider {

    ExecutorService singleExecutor();

    PriorityThreadPool priorityExecutor();

    ExecutorService cachedExecutor();

}
