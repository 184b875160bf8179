/*
 * Passes results through to a wrapped ResultListener; after a success it also stores the current
 * time as the entry's lastReferencedTime in the cache store's metadata, keyed by entry name.
 */
package com.ironsource.sdk.cache;

import com.ironsource.sdk.errors.SdkError;
import com.ironsource.sdk.listeners.ResultListener;
import org.json.JSONObject;

public final class CacheStore$1 implements ResultListener
{
    public CacheStore cacheStore;
    public ResultListener listener;

    public CacheStore$1(CacheStore cacheStore, ResultListener listener) {
        this.cacheStore = cacheStore;
        this.listener = listener;
    }

    @Override
    public final void onFailure(CacheEntry entry, SdkError error) {
        this.listener.onFailure(entry, error);
    }

    @Override
    public final void onSuccess(CacheEntry entry) {
        // The wrapped listener hears the success before the metadata write, so a failing write
        // cannot block delivery.
        this.listener.onSuccess(entry);
        try {
            // Record when the entry was last used
            JSONObject params = new JSONObject() {
                {
                    put("lastReferencedTime", System.currentTimeMillis());
                }
            };
            this.cacheStore.metadataStore.updateEntry(entry.getName(), params);
        } catch(Exception exception) {
            // Any error in building or saving the timestamp is only printed, so onSuccess never
            // throws to its caller.
            exception.printStackTrace();
        }
    }
}
