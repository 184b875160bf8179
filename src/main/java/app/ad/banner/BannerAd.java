/*
 * Holds one downloaded banner bitmap together with the ad data it was fetched for;
 * BannerAdManager.loadImage builds each instance.
 */
package app.ad.banner;

import renbezo.core.sdk.ads.video.AdData;

import android.graphics.Bitmap;

public class BannerAd {
    public Bitmap bitmap;
    public AdData adData;

    public BannerAd(Bitmap bitmap, AdData adData) {
        this.bitmap = bitmap;
        this.adData = adData;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public AdData getAdData() {
        return adData;
    }
}
