/*
 * Runs submitted Runnables one at a time on a single background looper thread, reached through a
 * lazily created singleton. getInstance builds the instance on first call; the constructor starts
 * a LooperThread and attaches a Handler to its looper; post then hands each Runnable to that
 * Handler.
 */
package com.ironsource.mediationsdk.adunit;

import android.os.Handler;
import android.os.HandlerThread;

import com.ironsource.mediationsdk.logger.UncaughtExceptionLogger;

public final class WorkerThread2 extends Thread {

    public static WorkerThread2 instance;
    public LooperThread looperThread;

    private WorkerThread2() {
        looperThread = new LooperThread(WorkerThread2.class.getSimpleName());
        looperThread.start();
        // getLooper blocks until the started thread has prepared its looper, so start must come
        // before this line.
        looperThread.handler = new Handler(looperThread.getLooper());
    }

    public final synchronized void post(final Runnable runnable) {
        // Both null checks make post drop the Runnable silently rather than throw.
        if (looperThread == null) {
            return;
        }

        Handler handler = looperThread.handler;
        if (handler != null) {
            handler.post(runnable);
        }
    }

    /**
     * Returns the singleton instance, creating it on first use.
     */
    public synchronized static WorkerThread2 getInstance() {
        if (instance == null) {
            instance = new WorkerThread2();
        }

        return instance;
    }

    public final class LooperThread extends HandlerThread {
        public Handler handler;

        public LooperThread(String name) {
            super(name);

            // Uncaught exceptions on the looper thread go to UncaughtExceptionLogger.
            setUncaughtExceptionHandler(new UncaughtExceptionLogger());
        }
    }
}
