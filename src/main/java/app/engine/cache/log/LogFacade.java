/*
 * Forwards each log call to a replaceable delegate and drops it until enable() has been called, or
 * whenever the delegate is null.
 */
package app.engine.cache.log;

public class LogFacade {
    public static LogDelegate delegate = new AndroidLogDelegate();
    /**
     * Starts false, and nothing here sets it back, so logging stays on once enabled.
     */
    public static boolean enabled = false;

    public static void enable() {
        enabled = true;
    }

    public static void debug(String tag, Object... objects) {
        if (!enabled) {
            return;
        }
        if (delegate == null) {
            return;
        }
        delegate.debug(tag, objects);
    }

    public static void warn(String tag, String msg, Throwable throwable) {
        if (!enabled) {
            return;
        }
        if (delegate == null) {
            return;
        }
        delegate.warn(tag, msg, throwable);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        if (!enabled) {
            return;
        }
        if (delegate == null) {
            return;
        }
        delegate.error(tag, msg, throwable);
    }

}
