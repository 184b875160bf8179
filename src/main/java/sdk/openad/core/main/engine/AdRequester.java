package sdk.openad.core.main.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import adsdk.internal.impl.ads.core.AdModel;
import app.news.loader.LoadOptions;
import renbezo.core.sdk.ads.video.AdConfigManager;
import renbezo.core.sdk.ads.video.AdConfigModel;
import renbezo.core.sdk.ads.video.AdData;
import renbezo.core.sdk.ads.video.AdDataService;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the ad server (the "ad_server_url" setting) for ads of one slot and type, and reports the
 * parsed ads or the error on the main thread. Without a configured server every request fails
 * with -2. It is the SDK's ad data service (AdConfigManager.getAdDataService).
 */
public class AdRequester implements AdDataService<AdData> {
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onError(int errorCode, String message);

        void onSuccess(AdModel.AdResponse response);
    }

    public void requestAd(final AdSlot slot, AdModel.AdLoadParams params, final int adType, final Callback callback) {
        exchange(server -> {
            JSONObject body = new JSONObject();
            body.put("code_id", slot.getCodeId());
            body.put("ad_type", adType);
            AdModel.AdResponse response = new AdModel.AdResponse(parse(post(server, body)));
            return () -> callback.onSuccess(response);
        }, callback::onError);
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

    /** Asks the ad server (same setting) for the SDK's configuration; reported on the main thread. */
    @Override
    public void loadAdConfig(final JSONObject params, final AdConfigCallback callback) {
        exchange(server -> {
            // An answer that is not JSON fails the load.
            new JSONObject(post(server, params == null ? new JSONObject() : params));
            return () -> callback.onConfigLoaded(new AdConfigModel.AdConfig());
        }, callback::onError);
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

    /** One exchange with the ad server, run off the main thread; it returns what to report on the main thread. */
    private interface Exchange {
        Runnable run(String server) throws Exception;
    }

    private interface Failure {
        void onError(int errorCode, String message);
    }

    /**
     * Without a configured server fails with -2 at once; otherwise runs the exchange on its own thread
     * and reports its result, or its error as -1, on the main thread.
     */
    private void exchange(final Exchange exchange, final Failure failure) {
        final String server = serverUrl();
        if (TextUtils.isEmpty(server)) {
            failure.onError(-2, ErrorMessages.getMessage(-2));
            return;
        }
        new Thread(() -> {
            Runnable report;
            try {
                report = exchange.run(server);
            } catch (final Exception e) {
                report = () -> failure.onError(-1, String.valueOf(e.getMessage()));
            }
            main.post(report);
        }, "AdRequester").start();
    }

    private static String serverUrl() {
        Context c = AdConfigManager.getContext();
        return c == null ? null
                : c.getSharedPreferences("ad_sdk_settings", Context.MODE_PRIVATE).getString("ad_server_url", null);
    }

    private static String post(String server, JSONObject body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(server).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) buf.write(chunk, 0, n);
            in.close();
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /** The "ads" array of the answer, each ad read by AdData.fromJson. */
    private static List<AdData> parse(String text) throws Exception {
        JSONArray ads = new JSONObject(text).optJSONArray("ads");
        List<AdData> list = new ArrayList<>();
        for (int i = 0; ads != null && i < ads.length(); i++) {
            JSONObject ad = ads.optJSONObject(i);
            if (ad != null) list.add(AdData.fromJson(ad));
        }
        return list;
    }
}
