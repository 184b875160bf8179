/*
 * Holds one eagerly created ProcessHolder that getInstance returns on every call.
 */
package app.auth.internal;

public final class ProcessHolder {
    public static final ProcessHolder INSTANCE = new ProcessHolder();

    public static ProcessHolder getInstance() {
        return INSTANCE;
    }
}
