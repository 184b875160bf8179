/*
 * Adapts a Callback to Runnable: run calls the callback's execute on whichever thread runs it.
 */
package app.assetpack.internal;

/** Runnable that invokes the given callback. */
public final class CallbackRunnable implements Runnable
{
    public final Callback target;

    public CallbackRunnable(Callback callback)
    {
        target = callback;
    }

    public static Runnable of(Callback callback)
    {
        return new CallbackRunnable(callback);
    }

    @Override
    public final void run()
    {
        target.execute();
    }
}
