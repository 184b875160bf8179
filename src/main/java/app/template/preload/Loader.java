/*
 * Starts a load that reports its outcome through the given callback.
 */
package app.template.preload;

public interface Loader {

    void load(CacheCallback callback);
}
