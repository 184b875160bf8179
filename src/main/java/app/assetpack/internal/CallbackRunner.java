/*
 * Runnable that, when run, passes the result currently stored on the complete listener to the
 * lifecycle callback's onComplete, so the result is read at run time.
 */
package app.assetpack.internal;

public final class CallbackRunner implements Runnable {

    public final LifecycleCallbackRunnable listener;
    public final ConnectionlessCompleteListener completeListener;

    public CallbackRunner(LifecycleCallbackRunnable listener, ConnectionlessCompleteListener completeListener) {
        this.listener = listener;
        this.completeListener = completeListener;
    }

    @Override
            public final void run() {
                this.listener.onComplete(this.completeListener.result);
    }
}
