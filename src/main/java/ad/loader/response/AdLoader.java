/*
 * Turns a JSON ad response from the request queue into either a parsed ad payload or its list of
 * ad infos, and hands the result to abstract hooks that subclasses implement. onResponse reads
 * "status". When the status is 1, it picks a parser by "version", checks that the result is not
 * empty, delivers it, and closes tracking with the item count. Other statuses and empty results go
 * to onFailure, and transport errors arrive through onError. placementId is passed to both
 * parsers, so it is read only when a response arrives.
 */
package ad.loader.response;

import ad.reward.bridge.AdInfo;
import app.ads.core.model.AdPayload;
import app.net.queue.RequestException;
import app.net.queue.Response;
import app.net.queue.StatsListener;
import app.net.queue.util.ErrorMessages;
import app.sdk.core.common.net.http.model.Header;
import app.util.prefs.Logger2;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * The final overrides fix the dispatch logic, so subclasses supply only the three hooks below.
 */
public abstract class AdLoader extends StatsListener<JSONObject> {
    public static final String TAG = "I1I";
    public String placementId;
    /** 0 delivers the parsed payload, 1 delivers its ad infos. */
    public int requestType;

    public abstract void notifyCampaignsParsed(List<AdInfo> list);

    public abstract void notifyResultLoaded(List<Header> list, AdPayload adPayload);

    /**
     * Receives either a response status or a request error code, together with a message.
     */
    public abstract void onFailure(int i, String str);

    @Override
    public final void onError(RequestException requestException) {
        Logger2.logError(TAG, "errorCode = " + requestException.errorCode);
        // The error code doubles as the failure code, and its text comes from ErrorMessages.
        onFailure(requestException.errorCode, ErrorMessages.messageFor(requestException.errorCode));
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    public final void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public final void onResponse(Response<JSONObject> response) {
        String str = null;
        // The base listener runs first, so it sees every response, including those ignored below.
        super.onResponse(response);
        // A response without a cache entry is dropped, and no hook is called; the headers come
        // from that cache entry.
        if (response != null && response.cacheEntry != null) {
            int i;
            if (this.requestType == 0) {
                List<Header> list = response.cacheEntry.headers;
                JSONObject jSONObject = response.result;
                // optInt yields 0 when "status" is absent, so a missing status is treated as a
                // failure.
                i = jSONObject.optInt("status");
                if (1 == i) {
                    // Tracking starts only after a success status and is stopped only when a
                    // result is delivered; failures after this point leave it unstopped.
                    startTracking(System.currentTimeMillis());
                    AdPayload parseV5;
                    // Any version other than "v5", including a missing one, is parsed by the
                    // legacy parser.
                    if ("v5".equals(jSONObject.optString("version"))) {
                        parseV5 = AdPayload.parseV5(jSONObject.optJSONObject("data"), this.placementId);
                    } else {
                        parseV5 = AdPayload.parseLegacy(jSONObject.optJSONObject("data"), this.placementId);
                    }
                    // A parsed payload with no campaigns still fails; for example, status 1 with
                    // zero campaigns calls onFailure(1, msg).
                    if (parseV5 == null || parseV5.getCampaigns() == null || parseV5.getCampaigns().size() <= 0) {
                        if (parseV5 != null) {
                            str = parseV5.getMessage();
                        }
                        // The payload's own message is preferred, and the top-level "msg" is used
                        // when that message is null or empty.
                        onFailure(i, TextUtils.isEmpty(str) ? jSONObject.optString("msg") : str);
                        return;
                    }
                    notifyResultLoaded(list, parseV5);
                    stopTracking(parseV5.getCampaigns().size());
                    return;
                }
                onFailure(i, jSONObject.optString("msg"));
            } else if (this.requestType == 1) {
                List<Header> list2 = response.cacheEntry.headers;
                JSONObject jSONObject2 = response.result;
                i = jSONObject2.optInt("status");
                if (1 == i) {
                    startTracking(System.currentTimeMillis());
                    AdPayload parseV52;
                    if ("v5".equals(jSONObject2.optString("version"))) {
                        parseV52 = AdPayload.parseV5(jSONObject2.optJSONObject("data"), this.placementId);
                    } else {
                        parseV52 = AdPayload.parseLegacy(jSONObject2.optJSONObject("data"), this.placementId);
                    }
                    if (parseV52 == null || parseV52.getAdInfos() == null || parseV52.getAdInfos().size() <= 0) {
                        if (parseV52 != null) {
                            str = parseV52.getMessage();
                        }
                        onFailure(i, TextUtils.isEmpty(str) ? jSONObject2.optString("msg") : str);
                        return;
                    }
                    List<AdInfo> adInfos = parseV52.getAdInfos();
                    notifyCampaignsParsed(adInfos);
                    // The count reported matches the number of ad infos just delivered.
                    stopTracking(adInfos.size());
                    return;
                }
                onFailure(i, jSONObject2.optString("msg"));
            }
        }
    }
}
