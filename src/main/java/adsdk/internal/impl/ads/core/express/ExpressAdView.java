package adsdk.internal.impl.ads.core.express;

import adsdk.internal.impl.ads.core.ClickHandlers;
import adsdk.openad.core.express.media.model.VideoModel;
import renbezo.core.sdk.ads.video.AdData;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView;

/**
 * An express (template-rendered) ad: builds its view when created and reports clicks on it under
 * its tag. Subclasses pick the view (a video view for video ads) and the tag.
 */
public class ExpressAdView implements TTNativeExpressAd {
    public final Context context;
    public final AdData adInfo;
    public final AdSlot adSlot;
    public String adTag = "embeded_ad";
    public NativeExpressView expressView;

    public ExpressAdView(Context context, AdData adData, AdSlot adSlot) {
        this.context = context;
        this.adInfo = adData;
        this.adSlot = adSlot;
        renderView(context, adData, adSlot);
    }

    public void renderView(Context context, AdData adData, AdSlot adSlot) {
        createExpressView(context, adData, adSlot, adTag);
        bindExpressView(expressView, adData);
    }

    public void createExpressView(Context context, AdData adData, AdSlot adSlot, String tag) {
        expressView = new NativeExpressView(context, adData, adSlot, tag);
    }

    /** Clicks on the view are reported under the ad's tag and open the ad. */
    public void bindExpressView(NativeExpressView view, AdData adData) {
        if (view == null) return;
        final ClickHandlers.AdClickHandlerImpl handler = new ClickHandlers.AdClickHandlerImpl(context, adData, adTag, 1);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.handleClick(v, 1);
            }
        });
    }

    /** Null: only video ads have one. */
    public VideoModel getVideoModel() {
        return null;
    }

    @Override
    public void setVideoAdListener(TTNativeExpressAd.ExpressVideoAdListener listener) {
        if (expressView != null) expressView.setVideoAdListener(listener);
    }

    /** Only video ads can be interrupted; this one has none. */
    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }
}
