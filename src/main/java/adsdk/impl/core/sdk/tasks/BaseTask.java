/*
 * Base for tasks that run as Runnables: each holds a tag, the SDK context, and the logger and
 * Android context taken from it when built, and sends its log calls to that logger under its tag;
 * subclasses supply run().
 */
package adsdk.impl.core.sdk.tasks;

import renbezo.mediation.core.runtime.SessionLogger;
import renbezo.mediation.core.runtime.SdkContext;

import android.content.Context;

public abstract class BaseTask
implements Runnable {
    public final boolean debugEnabled;
    public final String tag;
    public final SdkContext sdk;
    public final SessionLogger logger;
    public final Context context;

    public BaseTask(String tag, SdkContext sdk) {
        this(tag, sdk, false);
    }

    public BaseTask(String tag, SdkContext sdk, boolean debug) {
        this.tag = tag;
        this.sdk = sdk;
        // Logger and context are read once here, so sdk must be non-null, and the task keeps these
        // references even if the SDK later returns others.
        this.logger = sdk.getLogger();
        this.context = sdk.getContext();
        this.debugEnabled = debug;
    }

    public Context getContext() {
        return this.context;
    }

    public void logException(String message, Throwable t) {
        this.logger.logErrorWithCause(this.tag, message, t);
    }

    public void logInfo(String message) {
        this.logger.logDebugWithSink(this.tag, message);
    }

    public SdkContext getSdk() {
        return this.sdk;
    }

    public boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    public void logWarning(String message) {
        // Warnings go to the info-level sink call.
        this.logger.logInfoWithSink(this.tag, message);
    }

    public void logDebug(String message) {
        this.logger.logDebugWithSink(this.tag, message);
    }

    /**
     * logInfo, logDebug and logTrace all reach the same debug-level sink call.
     */
    public void logTrace(String message) {
        this.logger.logDebugWithSink(this.tag, message);
    }

    public String getTag() {
        return this.tag;
    }
}
