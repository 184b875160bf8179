/*
 * Declares a generic contract for an ad data source: it fetches ad configuration and ads
 * asynchronously and reports either a result or an error code and message through callbacks. It
 * also converts a JSON response or a list of T into LoadOptions and attaches filter words to a
 * request.
 */
package renbezo.core.sdk.ads.video;

import adsdk.internal.impl.ads.core.AdModel;
import app.news.loader.LoadOptions;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.List;

import org.json.JSONObject;

public interface AdDataService<T> {

    void loadAdConfig(JSONObject params, AdConfigCallback callback);

    void loadAd(AdSlot slot, AdModel.AdLoadParams slotConfig, int width, AdLoadCallback callback);

    AdModel.AdLoadParams getAdParams();

    LoadOptions parseAdResult(JSONObject response);

    LoadOptions convertList(List<T> list);

    void setFilterWords(AdData request, List<FilterWord> filterWords);

    JSONObject parseAdConfig(JSONObject config);

    interface AdConfigCallback {
        void onConfigLoaded(AdConfigModel.AdConfig config);

        void onError(int code, String message);
    }

    interface AdLoadCallback {
        void onAdLoaded(AdModel.AdResponse adResponse);

        void onError(int code, String message);
    }
}
