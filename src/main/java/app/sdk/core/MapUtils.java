/*
 * Emptiness check for maps that also accepts null, which counts as empty.
 */
package app.sdk.core;

import java.util.Map;

public final class MapUtils {
    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }
}
