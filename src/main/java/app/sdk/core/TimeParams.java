/*
 * Supplies the device time zone id, read once at construction, and the current Unix time in
 * seconds.
 */
package app.sdk.core;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class TimeParams implements ParamProvider {
    public Map<String, String> timeParams;

    public TimeParams() {
        timeParams = new HashMap<>(2);

        timeParams.put("timezone_id", TimeZone.getDefault().getID());
    }

    @Override
    public synchronized Map<String, String> getParams() {
        // The timestamp is refreshed on every call, overwriting the shared map's entry;
        // 1700000000123 ms becomes "1700000000".
        timeParams.put("timestamp", (System.currentTimeMillis() / 1000L) + "");
        return timeParams;
    }
}
