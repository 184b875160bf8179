/*
 * Groups Metadata configurations by interceptor class. Each added config is appended to a
 * TaskConfigQueue for its class, created on the first add, and a lookup returns that whole queue
 * as the Metadata. Both methods lock on the map itself.
 */
package app.download.listener;

import app.binding.interceptor.Interceptor;
import app.binding.sdk.core.support.interceptor.listener.Metadata;
import preload.offline.resource.core.update.chain.config.TaskConfigQueue;

import java.util.HashMap;
import java.util.Map;

public class TaskRegistry {
    public final Map<Class<? extends Interceptor<?, ?>>, TaskConfigQueue> taskQueues = new HashMap<>();

    /**
     * 获取配置
     */
    public Metadata getConfig(Class<? extends Interceptor<?, ?>> interceptor) {
        synchronized (taskQueues) {
            // Returns null when nothing was ever added for this class; returning the queue as
            // Metadata compiles only because TaskConfigQueue is assignable to it.
            return taskQueues.get(interceptor);
        }
    }

    /**
     * 添加配置
     */
    public void addConfig(Class<? extends Interceptor<?, ?>> interceptor, Metadata config) {
        synchronized (taskQueues) {
            // The check and the insert run under one lock, so two threads adding for the same
            // class share one queue instead of one overwriting the other's.
            TaskConfigQueue queue = taskQueues.get(interceptor);
            if (queue == null) {
                queue = new TaskConfigQueue();
                taskQueues.put(interceptor, queue);
            }
            queue.add(config);
        }
    }
}
