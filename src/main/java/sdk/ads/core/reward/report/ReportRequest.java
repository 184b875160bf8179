package sdk.ads.core.reward.report;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reward and setting-load reports of the ad SDK. No report server is reachable from this app, so
 * the reports are kept in memory in the order they were made.
 */
public class ReportRequest {
    public static final List<String> reports = new CopyOnWriteArrayList<>();

    public void sendReward(String userId, String unitId, String callbackId, String mallId, ReportCallback callback) {
        if (TextUtils.isEmpty(unitId)) {
            if (callback != null) {
                callback.onFailure("unit id is empty");
            }
            return;
        }
        reports.add("reward user=" + userId + " unit=" + unitId + " callback=" + callbackId + " mall=" + mallId);
        if (callback != null) {
            callback.onSuccess(unitId);
        }
    }

    public void sendLoad(String userId, String appId, String appKey) {
        reports.add("load user=" + userId + " app=" + appId);
    }
}
