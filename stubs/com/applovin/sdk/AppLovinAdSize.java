// Stand-in for the AppLovin SDK (com.applovin.sdk), which no registry serves: only what this app calls.
package com.applovin.sdk;

/** An AppLovin ad size, identified by its label. */
public final class AppLovinAdSize {

    public static final AppLovinAdSize BANNER = new AppLovinAdSize("BANNER");
    public static final AppLovinAdSize LEADER = new AppLovinAdSize("LEADER");
    public static final AppLovinAdSize MREC = new AppLovinAdSize("MREC");
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize("INTER");
    public static final AppLovinAdSize CROSS_PROMO = new AppLovinAdSize("XPROMO");

    private static final AppLovinAdSize[] ALL = {BANNER, LEADER, MREC, INTERSTITIAL, CROSS_PROMO};

    private final String label;

    private AppLovinAdSize(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /** The size with that label (ignoring case; "INTERSTITIAL" too), or null. */
    public static AppLovinAdSize fromString(String label) {
        if (label == null) {
            return null;
        }
        if ("INTERSTITIAL".equalsIgnoreCase(label)) {
            return INTERSTITIAL;
        }
        for (AppLovinAdSize s : ALL) {
            if (s.label.equalsIgnoreCase(label)) {
                return s;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return label;
    }
}
