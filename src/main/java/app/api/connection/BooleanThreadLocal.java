/*
 * Thread-local flag whose value starts as false in each thread until it is set.
 */
package app.api.connection;

public final class BooleanThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return Boolean.valueOf(false);
    }
}
