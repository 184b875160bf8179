package app.net.queue;

public final class DefaultRetryPolicy implements RetryPolicy {
    public int timeoutMs;


    public DefaultRetryPolicy() {
        this(30000, 0);
    }


    public DefaultRetryPolicy(int timeoutMs, int maxNumRetries) {
        this.timeoutMs = timeoutMs <= 0 ? 30000 : timeoutMs;
    }

    @Override
    public final int getTimeoutMs() {
        return timeoutMs;
    }
}
