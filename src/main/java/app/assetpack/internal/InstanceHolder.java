/*
 * Holds one shared ExecutorProviders, created at class load and returned by getInstance.
 */
package app.assetpack.internal;

public final class InstanceHolder {


    public static final ExecutorProviders INSTANCE = new ExecutorProviders();

    public static ExecutorProviders getInstance() {
        return INSTANCE;
    }
}
