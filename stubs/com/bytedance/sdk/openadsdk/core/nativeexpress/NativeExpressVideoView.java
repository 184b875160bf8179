// Stand-in for the Pangle SDK's express ad view (com.bytedance.sdk.openadsdk), which no registry serves: only what this app calls.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.content.Context;

import adsdk.openad.core.express.media.model.VideoModel;
import renbezo.core.sdk.ads.video.AdData;

import com.bytedance.sdk.openadsdk.AdSlot;

/** The express view of a video ad: its video, which a tap may interrupt. */
public class NativeExpressVideoView extends NativeExpressView {
    public boolean canInterruptVideoPlay;

    public NativeExpressVideoView(Context context, AdData adData, AdSlot adSlot, String tag) {
        super(context, adData, adSlot, tag);
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }

    /** The ad's video, or null when it has none. */
    public VideoModel getVideoModel() {
        AdData.Video video = adData == null ? null : adData.getVideo();
        return video == null ? null : new VideoModel(video.getVideoUrl(), video.getDuration());
    }
}
