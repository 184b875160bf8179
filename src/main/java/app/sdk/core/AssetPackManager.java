package app.sdk.core;

import java.util.HashMap;
import java.util.Map;

/** Tracks the asset packs the app declared; their ids go out with each request. */
public class AssetPackManager {

    public static final Map<String, String> packs = new HashMap<>();

    public static class AssetPackParams implements ParamProvider {
        @Override
        public Map<String, String> getParams() {
            synchronized (packs) {
                return new HashMap<>(packs);
            }
        }
    }
}
