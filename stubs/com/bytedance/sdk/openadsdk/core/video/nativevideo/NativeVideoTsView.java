// Stand-in for the Pangle SDK's video view (com.bytedance.sdk.openadsdk), which no registry serves: only what this app calls.
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import renbezo.core.sdk.ads.video.AdData;
import sdk.openad.core.main.engine.video.listener.VideoListeners;

/**
 * The view a feed ad's video plays in. The stand-in plays nothing: preparing reports the video
 * loaded (and started, with autoplay) to the listeners, or an error when the ad has no video URL.
 */
public class NativeVideoTsView extends FrameLayout {

    /** Told about a click on the video, with where it came from. */
    public interface I1I {
        void IL1Iii(View view, int source);
    }

    /** Told about the controller's state. */
    public interface ILil {
        void IL1Iii(boolean isPlaying, long playTime, long totalTime, long loadTime, boolean isUpdatePlayBtn);
    }

    public final AdData adData;
    public ILil statusCallback;
    public VideoListeners.LoadListener loadListener;
    public VideoListeners.InteractionListener interactionListener;
    public boolean autoPlay;
    public boolean quiet;

    public NativeVideoTsView(Context context, AdData adData) {
        super(context);
        this.adData = adData;
    }

    public void setVideoAdClickListener(final I1I listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.IL1Iii(v, 1);
            }
        });
    }

    public void setControllerStatusCallBack(ILil callback) {
        statusCallback = callback;
    }

    public void setVideoAdLoadListener(VideoListeners.LoadListener listener) {
        loadListener = listener;
    }

    public void setVideoAdInteractionListener(VideoListeners.InteractionListener listener) {
        interactionListener = listener;
    }

    public void setIsAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setIsQuiet(boolean quiet) {
        this.quiet = quiet;
    }

    /** Prepares the video from the given position; true when there is a video to play. */
    public boolean I丨iL(long position, boolean fromUser, boolean isReplay) {
        AdData.Video video = adData == null ? null : adData.getVideo();
        if (video == null || video.getVideoUrl() == null || video.getVideoUrl().isEmpty()) {
            if (loadListener != null) loadListener.onVideoError(-1, 0);
            return false;
        }
        if (loadListener != null) loadListener.onVideoLoad();
        if (autoPlay && interactionListener != null) interactionListener.onVideoAdStartPlay();
        if (statusCallback != null) {
            statusCallback.IL1Iii(autoPlay, position, (long) (video.getDuration() * 1000), 0, false);
        }
        return true;
    }
}
