/*
 * Session operation that, when executed, either releases or finishes one session on a
 * LifecycleCallbackRunnable, depending on which constructor built it. execute always returns null.
 */
package app.assetpack.internal;

public final class SessionCallable implements SessionOperation {
    public final int sessionId;
    public final LifecycleCallbackRunnable lifecycleRunnable;
    // Selected by the constructor used: 0 releases the session, 1 finishes it.
    public final int mode;

    public SessionCallable(LifecycleCallbackRunnable lifecycleCallbackRunnable, int i) {
        mode = 0;
        this.lifecycleRunnable = lifecycleCallbackRunnable;
        this.sessionId = i;
    }

    public SessionCallable(LifecycleCallbackRunnable lifecycleCallbackRunnable, int i,
                     byte[] marker) {
        // The marker array is never read, and passing it, even as null, only selects this
        // constructor.
        mode = 1;
        this.lifecycleRunnable = lifecycleCallbackRunnable;
        this.sessionId = i;
    }

    @Override
    public final Object execute() {
        // Any non-zero mode finishes the session; only 0 releases it.
        if (this.mode != 0) {
            this.lifecycleRunnable.finishSession(this.sessionId);
            return null;
        }
        this.lifecycleRunnable.releaseSession(this.sessionId);
        return null;
    }
}
