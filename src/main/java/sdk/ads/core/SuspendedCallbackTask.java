package sdk.ads.core;

import java.util.HashMap;
import java.util.Map;

/** Base urls of the SDK's requests, by placement id. */
public enum SuspendedCallbackTask {
    INSTANCE;

    public final Map<String, String> urls = new HashMap<>();
}
