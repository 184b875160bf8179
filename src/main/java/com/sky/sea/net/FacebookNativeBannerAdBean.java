package com.sky.sea.net;

/**
 * Placeholder row in a comment list where a native banner ad is shown. Once an ad was bound to it,
 * loadAd is set and adPosition keeps which of the loaded ads it shows, so a rebind shows the same.
 */
public class FacebookNativeBannerAdBean {
    private boolean loadAd;
    private int adPosition;

    public FacebookNativeBannerAdBean() {
    }

    public boolean isLoadAd() {
        return loadAd;
    }

    public void setLoadAd(boolean loadAd) {
        this.loadAd = loadAd;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }
}
