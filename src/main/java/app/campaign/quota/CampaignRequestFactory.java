package app.campaign.quota;

import app.net.queue.RequestParams;
import app.sdk.SdkInfo;

import android.content.Context;

/** Builds the parameters of a campaign request for a unit. */
public final class CampaignRequestFactory {

    public static RequestParams create(boolean pingMode, Context context, String unitId, int requestCount,
                                       int offset, RequestOptions options) {
        RequestParams params = new RequestParams();
        params.put("app_id", SdkInfo.getInstance().getAppId());
        params.put("unit_id", unitId);
        params.put("ping_mode", pingMode ? "1" : "0");
        params.put("req_num", String.valueOf(requestCount));
        params.put("offset", String.valueOf(offset));
        if (options != null && options.getToken() != null) {
            params.put("token", options.getToken());
        }
        return params;
    }
}
