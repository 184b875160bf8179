package sdk.component.net.http.kit.base;

/** How long one attempt may take and how often a request is tried again, with the timeout growing by the backoff factor. */
public class DefaultRetryPolicy {
    public final int initialTimeoutMs;
    public final int maxNumRetries;
    public final float backoffMultiplier;

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.initialTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    /** The timeout of the given attempt (0 for the first). */
    public int timeoutFor(int attempt) {
        float timeout = initialTimeoutMs;
        for (int i = 0; i < attempt; i++) timeout *= 1 + backoffMultiplier;
        return (int) timeout;
    }
}
