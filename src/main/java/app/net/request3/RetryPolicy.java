package app.net.request3;

public interface RetryPolicy {
    int getTimeoutMs();
}
