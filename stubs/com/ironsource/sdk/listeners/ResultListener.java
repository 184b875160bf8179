// Stand-in for the ironSource mediation SDK (com.ironsource), which no registry serves: only what this app calls.
package com.ironsource.sdk.listeners;

import com.ironsource.sdk.cache.CacheEntry;
import com.ironsource.sdk.errors.SdkError;

/** Result of a cache operation. */
public interface ResultListener {
    void onSuccess(CacheEntry entry);

    void onFailure(CacheEntry entry, SdkError error);
}
