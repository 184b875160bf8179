/*
 * Supplies fixed request parameters: SDK version, platform, client type and a comma-joined feature
 * list. getParams returns the same live map on every call.
 */
package app.sdk.core;

import android.text.TextUtils;

import app.sdk.Sdk;

import java.util.HashMap;
import java.util.Map;

public class DefaultParams implements ParamProvider {
    public Map<String, String> defaultParams = new HashMap<String, String>() {{
        put("sdk_version", Sdk.VERSION);
        put("platform", "android");
        put("client", "sdk");
        put("sdk_features", TextUtils.join(",", SDK_FEATURES));
    }};

    @Override
    public synchronized Map<String, String> getParams() {
        return defaultParams;
    }

    /**
     * Static, so it is set before any instance builds its map, e.g. producing
     * "MPI,VPL,JUD,BLE,INV,IVE".
     */
    public static final String[] SDK_FEATURES = { "MPI", "VPL", "JUD", "BLE", "INV", "IVE" };
}
