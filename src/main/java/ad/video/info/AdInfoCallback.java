/*
 * Turns a JSON ad response into either an AdPayload for onDataLoaded or an error code and message
 * for onError(int, String). Subclasses supply those two callbacks, since both StatsListener
 * overrides are final. Network errors get their message from ErrorMessages; a response is parsed
 * only when its status field equals 1, and v5 responses use a separate parser.
 */
package ad.video.info;

import android.text.TextUtils;

import app.ads.core.model.AdPayload;
import app.net.queue.RequestException;
import app.net.queue.Response;
import app.net.queue.StatsListener;
import app.sdk.core.common.net.http.model.Header;
import app.net.queue.util.ErrorMessages;

import java.util.List;

import org.json.JSONObject;

public abstract class AdInfoCallback
        extends StatsListener<JSONObject>
{
    /**
     * Empty by default; passed to the payload parser and, when non-empty, triggers setUnitFlag(1)
     * after a successful load.
     */
    public String unitId = "";
    public String requestUnitId = "";
    public String placementId = "";
    public int adType;

    @Override
    public final void onError(RequestException error)
    {
        int code = error.errorCode;
        String message = ErrorMessages.messageFor(code);
        onError(code, message);
    }

    @Override
    public final void onResponse(Response<JSONObject> response)
    {
        super.onResponse(response);
        List<Header> headers = response.cacheEntry.headers;
        JSONObject jRoot = response.result;
        int status = jRoot.optInt("status");
        // Any status other than 1 is reported as an error
        if (1 != status) {
            onError(status, jRoot.optString("msg"));
            return;
        }
        // Timing starts only after the status check, and stopTracking receives the ad count only
        // on success.
        startTracking(System.currentTimeMillis());
        AdPayload payload;
        if ("v5".equals(jRoot.optString("version"))) {
            payload = AdPayload.parseV5(jRoot.optJSONObject("data"), unitId);
        } else {
            payload = AdPayload.parse(jRoot.optJSONObject("data"), unitId);
        }
        if (payload == null || payload.getAds() == null || payload.getAds().size() <= 0) {
            String customErrorMsg = null;
            if (payload != null) {
                customErrorMsg = payload.getMessage();
            }
            // The payload's own message is preferred; an empty or missing one falls back to the
            // root msg field, while the code reported stays the status, 1.
            if (TextUtils.isEmpty(customErrorMsg)) {
                customErrorMsg = jRoot.optString("msg");
            }
            onError(status, customErrorMsg);
        } else {
            onDataLoaded(payload);
            if (!TextUtils.isEmpty(unitId)) {
                setUnitFlag(1);
            }
            int adCount = payload.getAds().size();
            stopTracking(adCount);
        }
    }

    public final void setUnitId(String unitId)
    {
        this.unitId = unitId;
    }

    public abstract void onError(int errorCode, String errorString);

    public abstract void onDataLoaded(AdPayload adPayload);
}
