/*
 * Defines three log levels: debug takes raw objects, while warn and error take a message and a
 * throwable.
 */
package app.engine.cache.log;

public interface LogDelegate {

    void debug(String tag, Object... objects);

    void warn(String tag, String msg, Throwable throwable);

    void error(String tag, String msg, Throwable throwable);
}
