package app.assetpack.internal;

/** Holder that returns the same instance of executor providers. */
public final class SharedHolder
{
    /**
     * Created once when the class loads and shared by all callers.
     */
    public final static ExecutorProviders shared =
            new ExecutorProviders((byte[]) null);

    public static ExecutorProviders getShared()
    {
        return shared;
    }
}
