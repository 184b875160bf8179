package ads.sdk.core.nativead.state;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** When each campaign key was reported, so that it is reported once per process. */
public final class ReportHistory {
    public static Map<String, Long> reportTimes = new ConcurrentHashMap<>();

    private ReportHistory() {
    }
}
