/*
 * Callback for a cache load: success, error text, or per-creative progress.
 */
package app.template.preload;

public interface CacheCallback {

    void onSuccess();

    void onError(String errorMsg);

    void onProgress(String serverSideCreativeId);
}
