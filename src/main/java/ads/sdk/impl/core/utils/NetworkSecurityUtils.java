/*
 * Queries Android's NetworkSecurityPolicy, which exists from API 23 and checks single domains from
 * API 24. Older devices report plain HTTP as allowed, and the per-domain check falls back to the
 * app-wide answer.
 */
package ads.sdk.impl.core.utils;

import android.os.Build;
import android.security.NetworkSecurityPolicy;

/** Answers whether the app's network security config lets plain-HTTP traffic through. */
public final class NetworkSecurityUtils {

    private NetworkSecurityUtils() {
    }

    public static boolean isCleartextTrafficPermitted() {
        if (Build.VERSION.SDK_INT < 23) return true;
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
    }

    public static boolean isDomainCleartextPermitted(String domain) {
        if (Build.VERSION.SDK_INT < 24) return isCleartextTrafficPermitted();
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(domain);
    }
}
