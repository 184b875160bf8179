/*
 * Receives a single true or false outcome through one callback method.
 */
package app.task.executor;

public interface BooleanCallback {
    void onResult(boolean result);
}
