package app.assetpack.internal;

/**
 * Runnable that hands the session to the session store's onComplete when it runs.
 */
public final class CallbackRunner implements Runnable {

    public final LifecycleCallbackRunnable listener;
    public final ConnectionlessCompleteListener completeListener;

    public CallbackRunner(LifecycleCallbackRunnable listener, ConnectionlessCompleteListener completeListener) {
        this.listener = listener;
        this.completeListener = completeListener;
    }

    @Override
            public final void run() {
                this.listener.onComplete(this.completeListener);
    }
}
