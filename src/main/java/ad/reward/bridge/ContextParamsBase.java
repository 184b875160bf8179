/*
 * Abstract holder whose constructor assigns a parameter map and Android Context unchanged to
 * public fields, matching AdParamsBase's shape.
 */
package ad.reward.bridge;

import android.content.Context;

import java.util.Map;

/**
 * Base class for ad parameters with context.
 */
public abstract class ContextParamsBase {
    public Map<String, Object> params;
    public Context context;

    public ContextParamsBase(Map<String, Object> params, Context context) {
        this.params = params;
        this.context = context;
    }
}
