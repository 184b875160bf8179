/*
 * Worker thread for a zzfi scheduler. It first blocks in acquire() on the object zzfi.丨lL returns,
 * then drains its BlockingQueue of ScheduledTask, setting the thread priority for each task. When
 * the queue is empty it calls zzfi.I11L and waits up to 30 seconds on its own lock, which
 * signalLock wakes. If the queue is still empty after the wait, the thread exits. quit, reached at
 * least from the finally block, releases that object, wakes waiters on the scheduler's lifecycle
 * lock and clears the scheduler slot holding this thread.
 */
package app.lib.analytics.measurement.internal.support;

import android.os.Process;

import androidx.annotation.GuardedBy;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzdw;
import com.google.android.gms.measurement.internal.zzfi;

import java.util.concurrent.BlockingQueue;

public final class SchedulerThread extends Thread {
    /**
     * Set once quit has done its work. Both quit and the exit check run under zzfi.llliI's lock,
     * so release() and the slot clearing happen at most once.
     */
    @GuardedBy("threadLifeCycleLock")
    public boolean released = false;
    /**
     * Monitor the idle loop waits on; signalLock notifies it so the waiting thread rechecks the
     * queue before the 30-second timeout ends.
     */
    public final Object lock;
    public final BlockingQueue<ScheduledTask<?>> queue;
    public final zzfi scheduler;

    public SchedulerThread(zzfi scheduler, String name, BlockingQueue blockingQueue) {
        super();
        this.scheduler = scheduler;
        Preconditions.checkNotNull(name);
        Preconditions.checkNotNull(blockingQueue);
        this.lock = new Object();
        this.queue = blockingQueue;
        setName(name);
    }

    /**
     * Only logs with this thread's name; neither caller rethrows or restores the interrupt status,
     * so both keep looping.
     */
    public final void onInterrupted(InterruptedException interruptedException) {
        this.scheduler.IL1Iii.I1I().lI丨lii().ILil(String.valueOf(getName()).concat(" was interrupted"), interruptedException);
    }

    public final void signalLock() {
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    /**
     * Clears whichever of the two scheduler slots, read through zzfi.丨l丨 and zzfi.L丨lLLL, refers
     * to this thread; if neither does, it logs and still marks itself released.
     */
    public final void quit() {
        synchronized (zzfi.llliI(this.scheduler)) {
            // Makes a second call a no-op, such as the finally call after the in-loop quit, so
            // release() is not called twice.
            if (!this.released) {
                zzfi.丨lL(this.scheduler).release();
                zzfi.llliI(this.scheduler).notifyAll();
                if (this == zzfi.丨l丨(this.scheduler)) {
                    zzfi.丨丨丨1丨(this.scheduler, null);
                } else if (this == zzfi.L丨lLLL(this.scheduler)) {
                    zzfi.lI丨II(this.scheduler, null);
                } else {
                    this.scheduler.IL1Iii.I1I().Lil().IL1Iii("Current scheduler thread is neither worker nor network");
                }
                this.released = true;
            }
        }
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        boolean acquired = false;
        // Retries acquire until it succeeds; each interruption is only logged, so no task runs
        // before acquiring.
        while (!acquired) {
            try {
                zzfi.丨lL(this.scheduler).acquire();
                acquired = true;
            } catch (InterruptedException e) {
                onInterrupted(e);
            }
        }
        try {
            // Captured once, so a high-priority task gets the starting priority back after an
            // earlier task lowered it to 10.
            int threadPriority = Process.getThreadPriority(Process.myTid());
            while (true) {
                ScheduledTask<?> scheduledTask = this.queue.poll();
                if (scheduledTask != null) {
                    // Tasks without the priority mark run at background priority.
                    Process.setThreadPriority(scheduledTask.highPriority ? threadPriority : 10);
                    scheduledTask.run();
                } else {
                    synchronized (this.lock) {
                        // Peeking under the same lock that signalLock takes means a task added and
                        // signalled after the empty poll is seen here, so the thread does not
                        // sleep with work queued.
                        if (this.queue.peek() == null) {
                            zzfi.I11L(this.scheduler);
                            try {
                                // A timeout or a notify both fall through to the recheck below.
                                this.lock.wait(30000L);
                            } catch (InterruptedException waitInterrupted) {
                                onInterrupted(waitInterrupted);
                            }
                        }
                    }
                    Object lifecycleLock = zzfi.llliI(this.scheduler);
                    synchronized (lifecycleLock) {
                        // If a task arrived during the wait, the loop goes back to polling;
                        // otherwise the thread exits.
                        if (this.queue.peek() == null) {
                            // quit runs here only when the zzdw.LI11_2 check is true; either way
                            // the finally block calls quit, and the released flag decides whether
                            // it acts.
                            if (this.scheduler.IL1Iii.丨丨丨1丨().I11L(null, zzdw.LI11_2)) {
                                quit();
                            }
                            return;
                        }
                    }
                }
            }
        } finally {
            // Runs on every exit path, including a task throwing, so release and slot clearing
            // also happen on failure.
            quit();
        }
    }
}
