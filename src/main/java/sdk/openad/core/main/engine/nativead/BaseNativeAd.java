package sdk.openad.core.main.engine.nativead;

import android.content.Context;

import adsdk.internal.impl.ads.core.ClickHandlers;
import renbezo.core.sdk.ads.video.AdData;

/** A native ad: its data, the context its views are built in, its event tag and the handler of its clicks. */
public abstract class BaseNativeAd {
    public final Context context;
    public final AdData adData;
    public final int adType;
    public String eventTag = "embeded_ad";
    public ClickHandlers.AdClickHandlerImpl clickHandler;

    public BaseNativeAd(Context context, AdData adData, int adType) {
        this.context = context;
        this.adData = adData;
        this.adType = adType;
        this.clickHandler = new ClickHandlers.AdClickHandlerImpl(context, adData, eventTag, adType);
    }

    /** The tag that the ad's events and clicks are reported under. */
    public void setEventTag(String tag) {
        eventTag = tag;
        clickHandler = new ClickHandlers.AdClickHandlerImpl(context, adData, tag, adType);
    }
}
