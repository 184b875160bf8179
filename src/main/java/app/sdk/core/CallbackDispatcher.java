/*
 * Delivers results and errors to callbacks on a chosen thread. postValue hands a value to the
 * subclass's onPosted, and postTo hands an error to the reporter's resolve; both go through post.
 * The reporter is read only when the task runs, so withReporter must have been called by then.
 */
package app.sdk.core;

import android.os.Handler;
import android.os.Looper;
import app.sdk.callback.ErrorCode;
import app.sdk.callback.Reporter;

public abstract class CallbackDispatcher<U, V> {
    public Reporter reporter;
    public Handler handler;
    public final Class<? extends Reporter>[] reporterClasses;

    public CallbackDispatcher(Class<? extends Reporter>... reporterClasses) {
        this.reporterClasses = reporterClasses;
    }

    public void postTo(ErrorCode error) {

        post(new BackgroundTask() {
            @Override
            public void execute() {
                reporter.resolve(error);
            }
        });
    }

    public CallbackDispatcher<U, V> withReporter(Reporter reporter) {
        this.reporter = reporter;
        return this;
    }


    // Runs on the given handler if set, otherwise on the main thread
    public final void post(BackgroundTask task) {
        // The field is read once into a local so the null check and the post use the same handler
        // even if it is reassigned concurrently.
        Handler h = handler;
        if (h != null) h.post(task);
        else {
            // On the main thread the task runs at once, synchronously; from any other thread it is
            // queued on the shared main handler.
            if (Looper.myLooper() == Looper.getMainLooper()) task.execute();
            else SdkConfig.mainHandler.post(task);
        }
    }

    public abstract void onPosted(U result);

    public void postValue(final U value) {
        post(new BackgroundTask() {
            @Override
            public void execute() {
                onPosted(value);
            }
        });

    }
}
