package app.ads.core.model;

import ad.reward.bridge.AdInfo;
import com.ads.sdk.base.model.AdItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The "data" part of an ad response for one placement: its ads (each read with AdItem.fromJson
 * and tagged with the placement id), the server message and the request id. The v5 layout keeps
 * the ads under "ads"; the legacy layout under "campaigns".
 */
public class AdPayload {

    public String placementId;
    public String requestId;
    public String message;
    public List<AdItem> ads = new ArrayList<>();

    public static AdPayload parseV5(JSONObject data, String placementId) {
        return parse(data, placementId, "ads");
    }

    public static AdPayload parseLegacy(JSONObject data, String placementId) {
        return parse(data, placementId, "campaigns");
    }

    /** Reads either layout: "ads" when present, otherwise "campaigns". */
    public static AdPayload parse(JSONObject data, String placementId) {
        return parse(data, placementId, data != null && data.has("ads") ? "ads" : "campaigns");
    }

    private static AdPayload parse(JSONObject data, String placementId, String listKey) {
        if (data == null) {
            return null;
        }
        AdPayload payload = new AdPayload();
        payload.placementId = placementId;
        payload.requestId = data.optString("request_id", null);
        payload.message = data.optString("msg", null);
        JSONArray array = data.optJSONArray(listKey);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                AdItem item = AdItem.fromJson(array.optJSONObject(i));
                if (item != null) {
                    item.setUnitId(placementId);
                    item.setRequestKey(payload.requestId);
                    payload.ads.add(item);
                }
            }
        }
        return payload;
    }

    public List<AdItem> getAds() {
        return ads;
    }

    /** Same list as getAds. */
    public List<AdItem> getItems() {
        return ads;
    }

    /** The answer as ad infos: one for this placement holding its ads, none when there are no ads. */
    public List<AdInfo> getAdInfos() {
        List<AdInfo> infos = new ArrayList<>();
        if (!ads.isEmpty()) {
            AdInfo info = new AdInfo();
            info.setRequestId(requestId);
            info.setAdUnitId(placementId);
            info.setCampaigns(ads);
            infos.add(info);
        }
        return infos;
    }

    /** Same list as getAds. */
    public List<AdItem> getCampaigns() {
        return ads;
    }

    public String getMessage() {
        return message;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getRequestId() {
        return requestId;
    }
}
