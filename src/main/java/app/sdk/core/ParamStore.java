package app.sdk.core;

import java.util.HashMap;
import java.util.Map;

/** Request urls per event name (placement), filled when the SDK is configured. */
public enum ParamStore {
    INSTANCE;

    public final Map<String, String> placements = new HashMap<>();
}
