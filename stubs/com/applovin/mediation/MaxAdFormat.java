// Stand-in for the AppLovin MAX SDK (com.applovin.mediation), which no registry serves: only what this app calls.
package com.applovin.mediation;

/** An ad format of AppLovin MAX, identified by its label ("BANNER", "LEADER", ...). */
public final class MaxAdFormat {

    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", "Banner");
    public static final MaxAdFormat LEADER = new MaxAdFormat("LEADER", "Leader");
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC", "MREC");
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER", "Interstitial");
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED", "Rewarded");
    public static final MaxAdFormat REWARDED_INTERSTITIAL = new MaxAdFormat("REWARDED_INTER", "Rewarded Interstitial");
    public static final MaxAdFormat CROSS_PROMO = new MaxAdFormat("XPROMO", "Cross Promo");

    private static final MaxAdFormat[] ALL = {BANNER, LEADER, MREC, INTERSTITIAL, REWARDED, REWARDED_INTERSTITIAL, CROSS_PROMO};

    private final String label;
    private final String displayName;

    private MaxAdFormat(String label, String displayName) {
        this.label = label;
        this.displayName = displayName;
    }

    public String getLabel() {
        return label;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The format whose label matches (ignoring case, "INTERSTITIAL" too), or null. */
    public static MaxAdFormat formatFromString(String name) {
        if (name == null) {
            return null;
        }
        for (MaxAdFormat f : ALL) {
            if (f.label.equalsIgnoreCase(name) || f.displayName.equalsIgnoreCase(name)) {
                return f;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "MaxAdFormat{label='" + label + "'}";
    }
}
