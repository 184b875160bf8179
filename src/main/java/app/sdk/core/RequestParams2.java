/*
 * Collects per-request options and turns them into a RequestState. build makes a UrlBuilder from
 * the placement mapped to eventName plus the SDK credentials. When the SDK is configured, it then
 * runs the handler registered for each id in moduleIds, in array order, and stores the built URL
 * as the signature. getResult builds on its first call. Options live in a lazily created map.
 */
package app.sdk.core;

import app.sdk.Sdk;
import androidx.annotation.NonNull;

import app.sdk.util.StringUtils2;

import java.util.HashMap;
import java.util.Map;

public class RequestParams2 {

    public Map<String, Object> params;
    public String packageName;
    public int[] moduleIds;
    public String uuid;
    public String eventName;
    public RequestState result;
    public boolean closeOnRedirect;

    public <T> T getOption(@NonNull String key) {

        // A key mapped to null counts as absent, so the SDK-wide defaults below apply to it.
        if (params != null && params.get(key) != null)
            return (T) params.get(key);

        // Fall back to the SDK-wide defaults for known options
        SdkConfig sdk = Sdk.getInstance();

        switch (key) {
            case "CLOSE_ON_REDIRECT":
                return (T) Boolean.valueOf(sdk.storage.closeOnRedirect);
            case "NOTIFY_USER_ON_REWARD":
                return (T) Boolean.valueOf(sdk.storage.notifyUserOnReward);
            default:
                return null;
        }
    }

    public RequestParams2 build() {

        String placement = StringUtils2.isEmpty(null) ? ParamStore.INSTANCE.placements.get(eventName) : null;
        UrlBuilder urlBuilder = new UrlBuilder(placement, Sdk.getInstance().status);

        result = new RequestState(urlBuilder);

        // Let each registered handler enrich the request
        if (Sdk.getInstance().isConfigured()) {
            HandlerRegistry cache = Sdk.getInstance().cache;
            RequestState result = this.result;

            int[] ids = moduleIds;
            if (ids != null) {
                for (int id : ids) {
                    cache.handlers.get(id).handle(RequestParams2.this, result);
                }
            }
        }

        // Runs after the handlers so the URL reflects every change they made to the request.
        result.signature = result.request.buildUrl();
        return RequestParams2.this;
    }

    public RequestParams2 put2(String key, Object value) {
        // Null or empty keys are dropped without error; a null value is stored, but getOption
        // treats it as absent.
        if (StringUtils2.isNotEmpty(key)) ensureParams().put(key, value);
        return RequestParams2.this;
    }

    public Map<String, String> getCustomParams() {
        // A value under this key that is not a Map throws ClassCastException here; wrong key or
        // value types surface only when entries are used.
        if (params != null) return (Map<String, String>) ensureParams().get("CUSTOM_PARAMS_KEY");
        return null;
    }

    public Map<String, Object> ensureParams() {
        Map<String, Object> p = params;
        if (p == null) p = params = new HashMap<>();
        return p;
    }

    public RequestState getResult() {
        RequestState result = this.result;
        if (result == null) build();
        return this.result;
    }
}
