/*
 * Adds a display-failure callback, carrying a reason string, to AppLovin's display listener.
 */
package adsdk.internal.core.sdk.ad;

import com.applovin.sdk.AppLovinAdDisplayListener;

public interface AdDisplayFailureListener extends AppLovinAdDisplayListener
{
    void onAdDisplayFailed(String reason);
}
