/*
 * Renders a draw video express ad. Rendering tags the view "draw_ad", builds a
 * NativeExpressVideoView from the ad data and slot, and binds it as expressView.
 * Interrupt-playback settings are then passed to that view.
 */
package adsdk.internal.impl.ads.core.express;

import renbezo.core.sdk.ads.video.AdData;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressVideoView;

/**
 * 模板draw视频广告
 */
public class DrawVideoExpressAd extends ExpressAdView {

	public DrawVideoExpressAd(Context context, AdData adData, AdSlot adSlot) {
		super(context, adData, adSlot);
	}

	@Override
	public void renderView(Context context, AdData adData, AdSlot adSlot) {
		adTag = "draw_ad";
		NativeExpressVideoView videoView = new NativeExpressVideoView(context, adData, adSlot, "draw_ad");
		bindExpressView(expressView = videoView, adInfo);
	}

	@Override
	public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
		// Before renderView has set expressView, the setting is dropped rather than stored.
		if (expressView != null) {
			((NativeExpressVideoView) expressView).setCanInterruptVideoPlay(canInterruptVideoPlay);
		}
	}
}
