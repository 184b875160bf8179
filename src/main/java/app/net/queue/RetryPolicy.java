/*
 * Supplies the timeout in milliseconds that Request2.getTimeout returns.
 */
package app.net.queue;

public interface RetryPolicy {
    int getTimeoutMs();
}
