/*
 * Holds one process-wide ExecutorProviders, created when the class loads and returned by
 * getInstance.
 */
package app.assetpack.internal;

public final class SharedInstanceHolder {
    public static final ExecutorProviders instance = new ExecutorProviders((short[]) null);

    public static ExecutorProviders getInstance() {
        return instance;
    }

}
