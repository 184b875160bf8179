// Stand-in for the Pangle SDK's full-screen interaction view (com.bytedance.sdk.openadsdk), which no registry serves: only what this app calls.
package com.bytedance.sdk.openadsdk.component.reward.view;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import renbezo.core.sdk.ads.video.AdData;
import renbezo.core.sdk.ads.video.AdDownloadListener;

/** The interaction layout laid over a full-screen ad: a title and a container for the video. */
public class FullInteractionStyleView extends FrameLayout {
    private final TextView titleView;
    private final FrameLayout videoContainer;
    private AdDownloadListener downloadListener;
    private boolean mute;

    public FullInteractionStyleView(Activity activity, String title) {
        super(activity);
        titleView = new TextView(activity);
        titleView.setText(title);
        videoContainer = new FrameLayout(activity);
        addView(videoContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIsMute(boolean mute) {
        this.mute = mute;
    }

    public void setDownloadListener(AdDownloadListener listener) {
        this.downloadListener = listener;
    }

    /** Lays the view out for the ad: the video area gets the video's size, scaled. */
    public void ILL(AdData adData, float scale, int interactionType, int videoWidth, int videoHeight) {
        float s = scale > 0 ? scale : 1f;
        if (videoWidth > 0 && videoHeight > 0) {
            videoContainer.setLayoutParams(new LayoutParams((int) (videoWidth * s), (int) (videoHeight * s)));
        }
    }

    public View getInteractionStyleRootView() {
        return this;
    }

    public FrameLayout getVideoContainer() {
        return videoContainer;
    }
}
