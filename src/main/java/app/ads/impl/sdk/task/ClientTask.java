/*
 * Defines an abstract task that, when run, asks its subclass for a result, wraps it with device
 * info into JSON and posts it, passing the reply back to the subclass. Subclasses supply
 * createResult, handleResponse and onEmptyResult, and run picks between posting and onEmptyResult
 * depending on whether createResult returned null.
 */
package app.ads.impl.sdk.task;

import renbezo.mediation.core.runtime.ApiResponse;

import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

import adsdk.impl.core.sdk.network.api.ResponseCallback;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SettingKey;
import renbezo.mediation.core.runtime.SdkContext;
import adsdk.impl.core.sdk.tasks.BasePostbackTask;

// 客户端任务基类 - 提交结果并处理响应
public abstract class ClientTask extends BasePostbackTask {
    
    public ClientTask(String str, SdkContext sdkContext) {
        super(str, sdkContext);
    }
    
    public abstract void onEmptyResult();
    public abstract void handleResponse(JSONObject response);
    public abstract ApiResponse createResult();

    @Override
    public int getRetryAttempts() {
        // The retry count is read from the SDK setting on every call, so a changed setting applies
        // to the next lookup.
        return this.sdk.getSetting(SettingKey.CLIENT_TASK_RETRY_ATTEMPTS).intValue();
    }

    /**
     * Starts from the collected device info and adds the result; for example params {"a":"1"}
     * becomes "params":{"a":"1"}, while null params leave the key out entirely.
     */
    public final JSONObject buildResultJson(ApiResponse apiResponse) {
        JSONObject info = collectDeviceInfo();
        JsonUtils.putString(info, "result", apiResponse.getResult());
        Map<String, String> params = apiResponse.getParams();
        if (params != null) {
            JsonUtils.putJSONObject(info, "params", new JSONObject(params));
        }
        return info;
    }

    @Override
    public void run() {
        // createResult is called once per run; a null result means nothing is posted and
        // onEmptyResult runs instead.
        ApiResponse apiResponse = createResult();
        if (apiResponse != null) {
            submitPostback(buildResultJson(apiResponse), new ResponseCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject response, int i) {
                    handleResponse(response);
                }
                
                @Override
                public void onFailure(int i, String str) {
                    // On failure the error code goes to setTimeout and handleResponse is never
                    // called.
                    setTimeout(i);
                }
            });
        } else {
            onEmptyResult();
        }
    }
}
