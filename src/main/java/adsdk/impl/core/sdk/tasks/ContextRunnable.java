package adsdk.impl.core.sdk.tasks;

import renbezo.mediation.core.runtime.SdkContext;

/** Runs a plain Runnable as an SDK task, logging what it throws instead of passing it on. */
public class ContextRunnable extends BaseTask {

    public final Runnable runnable;

    public ContextRunnable(SdkContext sdk, Runnable runnable) {
        super("TaskRunnable", sdk);
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Throwable t) {
            logException("Task failed", t);
        }
    }
}
