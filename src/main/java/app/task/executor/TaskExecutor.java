/*
 * Runs tasks on a ThreadPoolExecutor and keeps each submitted task in a map under its own
 * sequential id until it finishes or is cancelled. Registering a task replaces its listener with a
 * wrapper that removes the map entry on CANCEL or FINISH and then forwards every state to the
 * caller's listener. When a task starts after the weakly held Context has been cleared, the
 * wrapper cancels every tracked task. All map access is guarded by the executor's monitor.
 */
package app.task.executor;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {


    public HashMap<Long, Task2> tasks;

    public ThreadPoolExecutor threadPool;

    public WeakReference<Context> contextRef;

    private long nextTaskId;

    public TaskExecutor(Context context, int nthread) {
        // With an unbounded queue, ThreadPoolExecutor adds threads past the core count only when
        // an offer fails, so work beyond the core threads waits in the queue; for example, nthread
        // 3 gives core 3 and maximum 7.
        if(nthread == 0) {
            threadPool = new ThreadPoolExecutor( 1, 5,
                    15L, TimeUnit.SECONDS,
                    new LinkedBlockingDeque<Runnable>(),
                    new ThreadPoolExecutor.DiscardPolicy() );
        }else {
            threadPool = new ThreadPoolExecutor(nthread, nthread * 2 + 1,
                    15L, TimeUnit.SECONDS,
                    new LinkedBlockingDeque<Runnable>(),
                    new ThreadPoolExecutor.DiscardPolicy() );
        } ;

        // Idle core threads end after 15 seconds, so an idle executor keeps no threads.
        threadPool.allowCoreThreadTimeOut(true);

        tasks = new HashMap<Long, Task2>();

        contextRef = new WeakReference<>(context);

    }

    public TaskExecutor(Context context) {
        // The SynchronousQueue hands each task straight to a thread, creating one when none is
        // idle; a rejected task is dropped silently by DiscardPolicy.
        threadPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                15L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new ThreadPoolExecutor.DiscardPolicy() );

        threadPool.allowCoreThreadTimeOut(true);

        tasks = new HashMap<Long, Task2>();

        contextRef = new WeakReference<>(context);
    }

    /**
     * Registering first puts the wrapping listener in place before run can call setState.
     */
    public final void execute(Task2 task) {
        register(task, null);

        threadPool.execute(task);
    }

    public final void execute(Task2 task, Task2.StateListener listener) {
        register(task, listener);

        threadPool.execute(task);
    }


    public final synchronized void register(Task2 task, final Task2.StateListener listener) {
        // each registered task gets its own key
        final long taskId = nextTaskId++;

        tasks.put(taskId, task);

        // Any listener the task already had is overwritten.
        task.listener = new Task2.StateListener() {

            @Override
            public void onStateChanged(Task2.TaskState state) {
                if (state == Task2.TaskState.CANCEL) {
                    // Callbacks arrive on pool threads, so removal takes the executor lock.
                    synchronized (TaskExecutor.this) {
                        tasks.remove(taskId);
                    }
                } else if (state == Task2.TaskState.FINISH) {
                    synchronized (TaskExecutor.this) {
                        tasks.remove(taskId);
                    }
                } else if (state == Task2.TaskState.RUNNING) {
                    // cancelAll also cancels the starting task, but its doWork still runs because
                    // run has already passed the READY check.
                    if (contextRef.get() == null)
                        cancelAll();
                }

                if(listener != null)
                    listener.onStateChanged(state);
            }

        };
    }

    public final synchronized void cancelAll() {

        try {

            // iterate over a copy, cancelling a task removes it from the map
            Set<Map.Entry<Long, Task2>> entrys = new HashMap<Long, Task2>(tasks).entrySet();
            for (Map.Entry<Long, Task2> e : entrys) {
                e.getValue().cancel();
            }

            // Entries of tasks that were already CANCEL, whose cancel did nothing, are dropped
            // here.
            tasks.clear();

        } catch (Exception e) {
            // ignore errors thrown while cancelling
        }
    }


}
