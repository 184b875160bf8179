/*
 * SdkLogger calls this on a separate thread for each forwarded entry.
 */
package app.sdk.util;

public interface LogListener {
    void onLogEvent(SdkLogger.LogLevel logLevel, String className, String message, Exception exception);
}
