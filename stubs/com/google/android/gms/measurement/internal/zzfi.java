// Stand-in for play-services-measurement's scheduler (zzfi), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

import app.lib.analytics.measurement.internal.support.ScheduledTask;
import app.lib.analytics.measurement.internal.support.SchedulerThread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

/** Runs measurement work on its worker thread, started on demand. */
public final class zzfi {
    public final zzfl IL1Iii;
    private final Object lifecycleLock = new Object();
    private final Semaphore threads = new Semaphore(2);
    private final BlockingQueue<ScheduledTask<?>> workQueue = new LinkedBlockingQueue<>();
    private SchedulerThread worker;
    private SchedulerThread network;

    public zzfi(zzfl app) {
        this.IL1Iii = app;
    }

    public static Object llliI(zzfi s) {
        return s.lifecycleLock;
    }

    public static Semaphore 丨lL(zzfi s) {
        return s.threads;
    }

    public static SchedulerThread 丨l丨(zzfi s) {
        return s.worker;
    }

    public static SchedulerThread L丨lLLL(zzfi s) {
        return s.network;
    }

    public static void 丨丨丨1丨(zzfi s, SchedulerThread t) {
        s.worker = t;
    }

    public static void lI丨II(zzfi s, SchedulerThread t) {
        s.network = t;
    }

    /** The worker found its queue empty. */
    public static boolean I11L(zzfi s) {
        return s.workQueue.isEmpty();
    }

    /** Queues a task for the worker thread. */
    public void lI丨lii(Runnable task) {
        synchronized (lifecycleLock) {
            workQueue.add(new ScheduledTask<Void>(task, null, true));
            if (worker == null) {
                worker = new SchedulerThread(this, "Measurement Worker", workQueue);
                worker.start();
            } else {
                worker.signalLock();
            }
        }
    }

    /** Checks that the caller runs on the worker thread. */
    public void I丨iL() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    /** Checks that the caller runs on the network thread. */
    public void iI丨LLL1() {
        if (Thread.currentThread() != network) {
            throw new IllegalStateException("Call expected from network thread");
        }
    }
}
