/*
 * Sends JSON bodies as POST postbacks through the SDK task manager, while subclasses supply the
 * endpoint, retry attempts and extra fields. collectDeviceInfo fills a body from identifiers
 * enabled by settings and then calls addFields. submitPostback wraps a given body in an
 * HttpRequest2 and relays the outcome to the caller's listener.
 */
package adsdk.impl.core.sdk.tasks;

import renbezo.mediation.core.runtime.SdkContext;
import ads.mediation.impl.sdk.network.HttpRequest2;
import vendor.impl.ads.sdk.request.callbacks.ResponseListener;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SettingKey;
import vendor.impl.ads.sdk.utils.NetworkUtils;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

public abstract class BasePostbackTask extends BaseTask {
    public BasePostbackTask(String taskName, SdkContext sdk) {
        super(taskName, sdk);
    }

    public void setTimeout(int timeout) {
        NetworkUtils.setTimeout(timeout, this.sdk);
    }

    /**
     * Called last in collectDeviceInfo, so subclass fields go in after the identifiers and can
     * replace them under the same key.
     */
    public abstract void addFields(JSONObject fields);

    public void submitPostback(JSONObject body, ResponseListener<JSONObject> callback) {
        // Primary and backup URLs both derive from one getEndpointUrl result; an empty JSONObject
        // stands in for an empty response.
        HttpRequest2 request = HttpRequest2.newBuilder(this.sdk)
            .withEndpoint(NetworkUtils.buildEndpointUrl(this.getEndpointUrl(), this.sdk))
            .withBackupEndpoint(NetworkUtils.buildBackupEndpointUrl(this.getEndpointUrl(), this.sdk))
            .withQueryParams(NetworkUtils.buildQueryParameters(this.sdk))
            .withHttpMethod("POST").withBody(body).withGzipBodyEncoding(this.sdk.getSetting(SettingKey.GZIP_POSTBACK_BODY).booleanValue())
            .withEmptyResponse(new JSONObject())
            .withInitialRetryAttempts(this.getRetryAttempts()).build();
      // Forwards failure and success to the caller's listener unchanged.
      ResponseCallback<JSONObject> responseCallback = new ResponseCallback<JSONObject>(request, this.sdk) {
         @Override
         public void onFailure(int errorCode, String errorMessage) {
            callback.onFailure(errorCode, errorMessage);
         }

         @Override
         public void onSuccess(JSONObject jsonObject, int statusCode) {
            callback.onSuccess(jsonObject, statusCode);
         }
      };
      // Both setting keys are attached before the task manager runs the callback.
      responseCallback.setTimeoutSetting(SettingKey.POSTBACK_TIMEOUT);
      responseCallback.setRetryCountSetting(SettingKey.POSTBACK_RETRY_COUNT);
      this.sdk.getTaskManager().execute(responseCallback);
   }

    public abstract String getEndpointUrl();

    // Builds the postback body from the enabled identifiers plus the subclass fields.
    public JSONObject collectDeviceInfo() {
        JSONObject fields = new JSONObject();
        String idfa = this.sdk.getCuid();
        // The cuid needs a valid string as well as its setting, but each token below is added
        // whenever its setting is on.
        if (this.sdk.getSetting(SettingKey.INCLUDE_CUID).booleanValue() && StringUtils.isValidString(idfa)) {
            JsonUtils.putString(fields, "cuid", idfa);
        }

        if (this.sdk.getSetting(SettingKey.INCLUDE_COMPASS_RANDOM_TOKEN).booleanValue()) {
            JsonUtils.putString(fields, "compass_random_token", this.sdk.getCompassRandomToken());
        }

        if (this.sdk.getSetting(SettingKey.INCLUDE_APPLOVIN_RANDOM_TOKEN).booleanValue()) {
            JsonUtils.putString(fields, "applovin_random_token", this.sdk.getApplovinRandomToken());
        }

        this.addFields(fields);
        return fields;
    }

    /**
     * Used as the request's initial retry attempts in submitPostback.
     */
    public abstract int getRetryAttempts();
}
