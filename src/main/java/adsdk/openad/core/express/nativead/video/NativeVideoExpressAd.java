/*
 * Makes an express ad whose inner view plays video: createExpressView stores a
 * NativeExpressVideoView in the inherited expressView field, and the video model getter and
 * listener setter both read that field, so they have no effect until a view has been created.
 */
package adsdk.openad.core.express.nativead.video;

import renbezo.core.sdk.ads.video.AdData;
import adsdk.internal.impl.ads.core.express.ExpressAdView;
import adsdk.openad.core.express.media.model.VideoModel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressVideoView;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView;

public class NativeVideoExpressAd extends ExpressAdView {

    public NativeVideoExpressAd(Context context, AdData adData, AdSlot adSlot) {
        super(context, adData, adSlot);
    }

    @Override
    public void createExpressView(@NonNull Context context, AdData adData, AdSlot adSlot, String str) {
        expressView = new NativeExpressVideoView(context, adData, adSlot, str);
    }

    @Override
    public VideoModel getVideoModel() {
        NativeExpressView view = expressView;
        // Returns null before any view exists; the cast relies on expressView holding the video
        // view created above.
        return view == null ? null : ((NativeExpressVideoView) view).getVideoModel();
    }

    @Override
    public void setVideoAdListener(TTNativeExpressAd.ExpressVideoAdListener videoAdListener) {
        NativeExpressView view = expressView;
        // A listener passed before the view exists is dropped, not kept for later.
        if (view != null) {
            view.setVideoAdListener(videoAdListener);
        }
    }
}
