/*
 * Abstract holder of a parameter map and Android Context, stored as passed without null checks.
 */
package ad.reward.bridge;

import android.content.Context;

import java.util.Map;

public abstract class AdParamsBase {
    public Map<String, Object> params;
    public Context context;

    public AdParamsBase(Map<String, Object> params, Context context) {
        this.params = params;
        this.context = context;
    }
}
