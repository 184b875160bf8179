package app.ad.banner;

import adsdk.internal.impl.ads.core.ClickHandlers;
import app.sdk.core.open.util.AdIdUtil;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTBannerAd;

/**
 * A loaded banner ad: its picture in a BannerContainer that opens the ad when tapped.
 */
public class DeviceInfo implements TTBannerAd {
    public final BannerAd bannerAd;
    public final AdSlot adSlot;
    public final BannerContainer bannerView;

    public DeviceInfo(Context context, BannerAd bannerAd, AdSlot adSlot) {
        this.bannerAd = bannerAd;
        this.adSlot = adSlot;
        bannerView = new BannerContainer(context);
        bannerView.setAdData(bannerAd.getAdData());
        bannerView.setBitmap(bannerAd.getBitmap());
        final ClickHandlers.AdClickHandlerImpl handler =
                new ClickHandlers.AdClickHandlerImpl(context, bannerAd.getAdData(), AdIdUtil.toTypeName(1), 1);
        bannerView.setOnClickListener(handler);
        bannerView.setOnTouchListener(handler);
    }

    public View getBannerView() {
        return bannerView;
    }
}
