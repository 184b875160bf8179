package sdk.openad.core.main.engine;

import adsdk.internal.impl.ads.core.AdModel;
import app.news.loader.LoadOptions;
import renbezo.core.sdk.ads.video.AdData;
import renbezo.core.sdk.ads.video.AdDataService;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The SDK's ad data service (AdConfigManager.getAdDataService): there is no ad server, so every
 * ad or configuration request fails with -2 at once.
 */
public class AdRequester implements AdDataService<AdData> {
    public interface Callback {
        void onError(int errorCode, String message);

        void onSuccess(AdModel.AdResponse response);
    }

    public void requestAd(final AdSlot slot, AdModel.AdLoadParams params, final int adType, final Callback callback) {
        callback.onError(-2, ErrorMessages.getMessage(-2));
    }

    @Override
    public void loadAd(AdSlot slot, AdModel.AdLoadParams params, int adType, final AdLoadCallback callback) {
        requestAd(slot, params, adType, new Callback() {
            @Override
            public void onError(int errorCode, String message) {
                callback.onError(errorCode, message);
            }

            @Override
            public void onSuccess(AdModel.AdResponse response) {
                callback.onAdLoaded(response);
            }
        });
    }

    @Override
    public void loadAdConfig(final JSONObject params, final AdConfigCallback callback) {
        callback.onError(-2, ErrorMessages.getMessage(-2));
    }

    @Override
    public AdModel.AdLoadParams getAdParams() {
        return new AdModel.AdLoadParams();
    }

    /** The load options an answer carries ("enabled", "max_items", "load", "refresh"). */
    @Override
    public LoadOptions parseAdResult(JSONObject response) {
        return new LoadOptions(response.optBoolean("enabled"), response.optInt("max_items"),
                response.optString("load", null), response.optBoolean("refresh"));
    }

    /** Options for showing these ads: enabled when there are any, at most as many as given. */
    @Override
    public LoadOptions convertList(List<AdData> list) {
        int size = list == null ? 0 : list.size();
        return new LoadOptions(size > 0, size, null, false);
    }

    @Override
    public void setFilterWords(AdData request, List<FilterWord> filterWords) {
        if (request != null) {
            request.filterWords = filterWords == null ? new ArrayList<FilterWord>() : filterWords;
        }
    }

    /** The "data" part of a configuration answer (the answer itself when it has none). */
    @Override
    public JSONObject parseAdConfig(JSONObject config) {
        JSONObject data = config.optJSONObject("data");
        return data == null ? config : data;
    }
}
