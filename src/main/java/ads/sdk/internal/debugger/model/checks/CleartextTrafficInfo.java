/*
 * Builds a cleartext-traffic check result from a JSON entry and the app's manifest
 * network-security setup, deciding at construction whether the needed cleartext access is allowed.
 * The getters then report the stored flags, and getMessage picks the text to show.
 */
package ads.sdk.internal.debugger.model.checks;

import renbezo.mediation.core.runtime.SdkContext;
import ads.sdk.impl.core.utils.ManifestConfig;
import ads.sdk.impl.core.utils.NetworkSecurityUtils;

import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CleartextTrafficInfo {
    public final boolean hasNetworkSecurityConfig;
    public final boolean hasCleartextTraffic;
    public final String description;
    public final boolean allDomainsPermitted;

    public CleartextTrafficInfo(JSONObject raw, SdkContext sdk) {
        final ManifestConfig manifestConfig = ManifestConfig.getInstance(sdk.getApplicationContext());
        hasNetworkSecurityConfig = manifestConfig.hasNetworkSecurityConfig();

        // Without a cleartext_traffic object the description stays empty and the result falls back
        // to the app-wide cleartext permission.
        final JSONObject cleartextTrafficInfo = JsonUtils.getJSONObject(raw, "cleartext_traffic", null);
        if (cleartextTrafficInfo != null) {
            hasCleartextTraffic = true;
            description = JsonUtils.getString(cleartextTrafficInfo, "description", "");
            // A global cleartext allowance covers every domain, so the per-domain list is not
            // consulted.
            if (NetworkSecurityUtils.isCleartextTrafficPermitted()) {
                allDomainsPermitted = true;
            } else {
                final List<String> domains = JsonUtils.getList(cleartextTrafficInfo, "domains", new ArrayList<>());
                // An empty domain list counts as not permitted
                boolean permitted = false;
                if (domains.size() > 0) {
                    permitted = true;
                    // Every listed domain must permit cleartext, and the loop stops at the first
                    // refusal; for example, domains [a, b] where b is refused yield false.
                    for (final String domain : domains) {
                        if (!NetworkSecurityUtils.isDomainCleartextPermitted(domain)) {
                            permitted = false;
                            break;
                        }
                    }
                }
                allDomainsPermitted = permitted;
            }
        } else {
            hasCleartextTraffic = false;
            description = "";
            allDomainsPermitted = NetworkSecurityUtils.isCleartextTrafficPermitted();
        }
    }

    public String getMessage() {
        // A missing network security config entry replaces the JSON description whatever the
        // permission results are.
        if (!hasNetworkSecurityConfig) {
            final String reason = "You must include an entry in your AndroidManifest.xml to point to your network_security_config.xml.\n\nFor more information, visit: https://developer.android.com/training/articles/security-config";
            return reason;
        }
        return description;
    }

    public boolean hasCleartextTraffic() {
        return hasCleartextTraffic;
    }

    public boolean allDomainsPermitted() {
        return allDomainsPermitted;
    }
}
