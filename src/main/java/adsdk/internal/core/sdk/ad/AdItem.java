package adsdk.internal.core.sdk.ad;

import com.applovin.impl.sdk.AppLovinAdBase;

import org.json.JSONObject;

/** A full-screen ad as the server described it (JSON), filed under its zone. */
public class AdItem extends AppLovinAdBase {

    /** How the ad's activity is oriented: locked portrait, locked landscape, or left as it is. */
    public enum Orientation {
        DEFAULT,
        ACTIVITY_PORTRAIT,
        ACTIVITY_LANDSCAPE
    }

    public final JSONObject adObject;

    public AdItem(JSONObject adObject, AdZone zone) {
        super(zone);
        this.adObject = adObject != null ? adObject : new JSONObject();
    }

    /** From the ad's "ad_orientation": "activity_portrait" or "activity_landscape"; anything else is DEFAULT. */
    public Orientation getOrientation() {
        String value = adObject.optString("ad_orientation", "");
        if ("activity_portrait".equalsIgnoreCase(value)) return Orientation.ACTIVITY_PORTRAIT;
        if ("activity_landscape".equalsIgnoreCase(value)) return Orientation.ACTIVITY_LANDSCAPE;
        return Orientation.DEFAULT;
    }

    /** Whether the ad keeps the orientation the device had when it opened. */
    public boolean shouldLockCurrentOrientation() {
        return adObject.optBoolean("lock_current_orientation", false);
    }
}
