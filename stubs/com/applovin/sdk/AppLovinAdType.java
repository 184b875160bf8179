// Stand-in for the AppLovin SDK (com.applovin.sdk), which no registry serves: only what this app calls.
package com.applovin.sdk;

/** An AppLovin ad type (regular, or rewarded), identified by its label. */
public final class AppLovinAdType {

    public static final AppLovinAdType REGULAR = new AppLovinAdType("REGULAR");
    public static final AppLovinAdType INCENTIVIZED = new AppLovinAdType("VIDEOA");
    public static final AppLovinAdType AUTO_INCENTIVIZED = new AppLovinAdType("AUTOREW");

    private static final AppLovinAdType[] ALL = {REGULAR, INCENTIVIZED, AUTO_INCENTIVIZED};

    private final String label;

    private AppLovinAdType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /** The type with that label (ignoring case), or null. */
    public static AppLovinAdType fromString(String label) {
        if (label == null) {
            return null;
        }
        for (AppLovinAdType t : ALL) {
            if (t.label.equalsIgnoreCase(label)) {
                return t;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return label;
    }
}
