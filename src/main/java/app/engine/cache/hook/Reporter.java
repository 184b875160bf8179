/*
 * Receives typed reports with a repeat count and says whether reporting is enabled.
 */
package app.engine.cache.hook;

public interface Reporter {
    void report(String type, int repeat);

    boolean isEnabled();
}
