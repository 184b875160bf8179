/*
 * Builds a request URL from a base URL by merging query parameters from a static table of
 * providers, caller-supplied custom parameters and fields set on the builder, and can append a
 * SHA-1 signature. buildUrl gathers everything into one map, so a key added later overwrites an
 * earlier one. The order of the addProviderParams calls therefore decides which source wins on
 * duplicate keys. Providers 3 and 4 are added only when their flags are set.
 */
package app.sdk.core;

import app.sdk.util.SdkLogger;
import app.sdk.util.StringUtils2;

import android.net.Uri;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public class UrlBuilder {

    public String baseUrl;
    public String requestId;
    public String placementId;

    public boolean includeProvider3 = false;
    public boolean includeProvider4 = false;
    /**
     * When true, buildUrl adds settings.userId under uid.
     */
    public boolean includeUid = true;
    /**
     * When true and the credentials hold a non-empty security token, buildUrl appends a signature
     * parameter.
     */
    public boolean signed = false;

    public Credentials settings;
    public Map<String, String> customParams;

    public static SparseArray<ParamProvider> providers;

    static {

        //WARN If you add a new provider remember to update the size of the Array.

        SparseArray<ParamProvider> array = new SparseArray<>(10);
        array.put(6, new ConfigParamsProvider());
        array.put(0, new DefaultParams());
        array.put(9, new AssetPackManager.AssetPackParams());
        array.put(7, new TimeParams());
        array.put(3, new ConnectClientsTask.AppParams());
        array.put(4, new ConnectClientsTask.DeviceParams());
        array.put(5, new ConnectClientsTask.ConsentParams());
        array.put(2, new ConnectClientsTask.ConnectionParams());
        array.put(1, new ConnectClientsTask.ApiParams());
        array.put(8, new SessionParams());

        providers = array;
    }

    public UrlBuilder(String baseUrl, Credentials settings) {
        this.baseUrl = baseUrl;
        this.settings = settings;
    }

    public final void addProviderParams(Map<String, String> params, int providerId) {

        // An id with no registered provider is skipped silently.
        ParamProvider p = providers.get(providerId);

        if (p != null) {
            params.putAll(p.getParams());
        }
    }

    /**
     * Null or empty names are ignored, a repeated name replaces the earlier value, and null values
     * become empty strings in the URL.
     */
    public UrlBuilder addParam(String param, String value) {

        if (StringUtils2.isNotEmpty(param)) {

            if (customParams == null) {
                customParams = new HashMap<>();
            }

            customParams.put(param, value);
        }

        return this;
    }

    public String buildUrl() {

        Map<String, String> params = new HashMap<>();

        // Provider ids are the keys registered in the static block
        addProviderParams(params, 6);

        // Custom params come after the config provider, so they override its values, but appid,
        // uid and all later providers override them in turn.
        if (SdkUtils.isNotEmpty(customParams)) {
            params.putAll(customParams);
        }

        params.put("appid", settings.appId);

        if (includeUid) {
            params.put("uid", settings.userId);
        }

        addProviderParams(params, 0);
        addProviderParams(params, 2);
        addProviderParams(params, 1);
        addProviderParams(params, 8);
        addProviderParams(params, 7);
        addProviderParams(params, 9);

        if (placementId != null) {
            params.put("placement_id", placementId);
        }

        if (includeProvider3) {
            addProviderParams(params, 3);
        }

        if (includeProvider4) {
            addProviderParams(params, 4);
        }

        addProviderParams(params, 5);

        if (StringUtils2.isNotEmpty(requestId)) {
            params.put("request_id", requestId);
        }

        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();

        // HashMap iteration order is unspecified, so the query order in the URL can vary; the
        // signature below sorts keys to stay independent of it.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), (entry.getValue() != null) ? entry.getValue() : "");
        }

        if (signed) {

            String token = settings.securityToken;

            if (StringUtils2.isNotEmpty(token)) {

                // Get the newly added params and sort them
                TreeSet<String> sortedParams = new TreeSet<>(params.keySet());
                // The signed text is each sorted key=value pair followed by & and then the token;
                // for example, a=1 and b=2 with token T give a=1&b=2&T.
                String sig = "";

                // Parse the params and generate sha1 signature
                for (String param : sortedParams) {

                    String value = params.get(param);
                    sig += String.format("%s=%s&", param, value != null ? value : "");
                }

                sig += token;

                builder.appendQueryParameter("signature", SdkUtils.sha1Hex(sig));

            } else {
                SdkLogger.logDebug("UrlBuilder", "It was impossible to add the signature, the SecretKey has not been provided");
            }
        }

        return builder.build().toString();
    }
}
