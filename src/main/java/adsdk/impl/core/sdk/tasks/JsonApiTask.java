/*
 * Sends collected device info as a postback and turns the JSON reply into an ApiResponse for
 * subclasses. On success, run passes the reply through dispatchResponse and processResponse to
 * parseResponse. parseResponse decodes and checks the reply, takes a params map and a result
 * status, and builds the response that onResponse receives. Both callback paths first ask
 * isCanceled and drop the outcome if it returns true. The retry count comes from an SDK setting.
 */
package adsdk.impl.core.sdk.tasks;

import renbezo.mediation.core.runtime.ApiResponse;
import adsdk.impl.core.sdk.network.api.ResponseCallback;
import ads.sdk.impl.core.utils.NetworkSecurityUtils;
import renbezo.mediation.core.runtime.SdkContext;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SettingKey;

import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonApiTask
extends BasePostbackTask {

    public JsonApiTask(String tag, SdkContext sdk) {
        super(tag, sdk);
    }

    public abstract boolean isCanceled();

    @Override
    public void run() {
        this.submitPostback(this.collectDeviceInfo(), new ResponseCallback<JSONObject>(){

            @Override
            public void onSuccess(JSONObject response, int statusCode) {
                if (JsonApiTask.this.isCanceled()) {
                    return;
                }
                JsonApiTask.dispatchResponse(JsonApiTask.this, response);
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                if (JsonApiTask.this.isCanceled()) {
                    return;
                }
                // A failed request never reaches onResponse; only its status code is passed to
                // setTimeout.
                JsonApiTask.this.setTimeout(statusCode);
            }
        });
    }

    public abstract void onResponse(ApiResponse response);

    public final void processResponse(JSONObject raw) {
        ApiResponse response = this.parseResponse(raw);
        // A null here means parsing hit a JSONException, which parseResponse has already logged,
        // so onResponse is skipped.
        if (response == null) {
            return;
        }
        this.onResponse(response);
    }

    public final ApiResponse parseResponse(JSONObject raw) {
        try {
            // Params and result are read from the decoded object, while the last two checks take
            // the raw one. A JSONException from any of these steps ends parsing with a logged
            // error and null; other exceptions are not caught here.
            JSONObject decoded = NetworkSecurityUtils.decodeResponse(raw);
            NetworkSecurityUtils.validateResponse(decoded, this.sdk);
            NetworkSecurityUtils.verifyResponse(raw, this.sdk);
            NetworkSecurityUtils.checkResponse(raw, this.sdk);
            Map<String, String> params = Collections.emptyMap();
            try {
                JSONObject rawParams = (JSONObject) decoded.get("params");
                params = JsonUtils.toStringMap(rawParams);
            }
            catch (Throwable rawParams) {
                // missing or malformed params fall back to an empty map
            }
            // status used when the response carries no result
            String responseStatus = "network_timeout";
            try {
                responseStatus = decoded.getString("result");
            }
            catch (Throwable rawParams) {
                // keep the default status
            }
            // For example, a decoded body with neither a result key nor a params object gives
            // status network_timeout and an empty map.
            return ApiResponse.create(responseStatus, params);
        }
        catch (JSONException e) {
            this.logException("Unable to parse API response", e);
            return null;
        }
    }

    /**
     * The anonymous callback uses this static helper to reach processResponse on its enclosing
     * task.
     */
    public static void dispatchResponse(JsonApiTask task, JSONObject response) {
        task.processResponse(response);
    }

    @Override
    public int getRetryAttempts() {
        // The count is looked up in the SDK settings on each call rather than cached.
        return this.sdk.get(SettingKey.retryAttempts);
    }
}
