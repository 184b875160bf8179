/*
 * Schedules a one-shot task on a java.util.Timer and tracks how much delay is left, so pause can
 * cancel the Timer and resume can schedule a fresh one for the remainder. All state is guarded by
 * lock, and done makes the task run at most once: it is set when the task fires or on cancel.
 */
package ads.sdk.impl.core.utils;

import renbezo.mediation.core.runtime.SdkContext;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a task once after a delay on its own timer thread; the countdown can be paused, resumed
 * (with the time that was left) and cancelled.
 */
public class CountdownTimer {

    private final SdkContext sdk;
    private final Runnable task;
    private final Object lock = new Object();
    private Timer timer;
    private long remainingMillis;
    private long startedAt;
    private boolean done;

    private CountdownTimer(long delayMillis, SdkContext sdk, Runnable task) {
        this.sdk = sdk;
        this.task = task;
        this.remainingMillis = Math.max(0L, delayMillis);
    }

    /** Starts a countdown that runs the task after delayMillis. */
    public static CountdownTimer create(long delayMillis, SdkContext sdk, Runnable task) {
        CountdownTimer t = new CountdownTimer(delayMillis, sdk, task);
        t.start();
        return t;
    }

    public static CountdownTimer schedule(long delayMillis, SdkContext sdk, Runnable task) {
        return create(delayMillis, sdk, task);
    }

    private void start() {
        synchronized (lock) {
            // Makes resume on a running or finished countdown a no-op, so no second Timer is
            // created.
            if (done || timer != null) return;
            startedAt = System.currentTimeMillis();
            timer = new Timer("CountdownTimer");
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (lock) {
                        // Rechecked under the lock because cancel or an earlier firing may have
                        // won the race after this task was dispatched.
                        if (done) return;
                        done = true;
                        remainingMillis = 0L;
                        cancelTimer();
                    }
                    // The task runs outside the lock, so pause, cancel or getRemainingMillis on
                    // other threads don't wait for it.
                    try {
                        task.run();
                    } catch (Throwable t) {
                        if (sdk != null) {
                            sdk.getLogger().logErrorWithCause("CountdownTimer", "Encountered error while running task", t);
                        }
                    }
                }
            }, remainingMillis);
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public long getRemainingMillis() {
        synchronized (lock) {
            if (timer == null) return remainingMillis;
            // While running, elapsed time is subtracted: 5000 ms remaining with 2000 ms elapsed
            // gives 3000, and the result never goes below zero.
            return Math.max(0L, remainingMillis - (System.currentTimeMillis() - startedAt));
        }
    }

    /** Stops the countdown, keeping the time that was left. */
    public void pause() {
        synchronized (lock) {
            if (timer == null) return;
            remainingMillis = getRemainingMillis();
            cancelTimer();
        }
    }

    public void resume() {
        start();
    }

    public void cancel() {
        synchronized (lock) {
            done = true;
            cancelTimer();
        }
    }
}
