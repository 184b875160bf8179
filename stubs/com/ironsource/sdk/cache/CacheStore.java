// Stand-in for the ironSource mediation SDK (com.ironsource), which no registry serves: only what this app calls.
package com.ironsource.sdk.cache;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** The SDK's file cache; only its metadata store is used here. */
public class CacheStore {

    public final MetadataStore metadataStore = new MetadataStore();

    /** Per-entry metadata as JSON; updates merge the given keys in. */
    public static class MetadataStore {
        private final Map<String, JSONObject> entries = new HashMap<>();

        public synchronized void updateEntry(String name, JSONObject params) throws JSONException {
            JSONObject entry = entries.get(name);
            if (entry == null) {
                entry = new JSONObject();
                entries.put(name, entry);
            }
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                entry.put(key, params.get(key));
            }
        }
    }
}
