package app.sdk.ads.core.model.video.controller;

import app.net.hosts.VideoCacheTask;
import app.sdk.ads.core.model.video.state.PlayerState;

import java.util.Map;

/** Plays an ad video in a view and reports how much of it was watched. Times in ms. */
public interface VideoController {

    /** Told when the video starts, completes or fails. */
    interface VideoControllerListener {
        void onVideoStart();

        void onVideoComplete();

        void onVideoError(String message);
    }

    /** Null once the player was released. */
    PlayerState getPlayerState();

    boolean playVideo(VideoCacheTask task);

    VideoCacheTask getVideoInfo();

    void start();

    void pause();

    /** Plays on from where it was paused. */
    void continuePlay();

    void reset();

    void release();

    boolean isReady();

    void setMute(boolean mute);

    void setExtras(Map<String, Object> extras);

    void setListener(VideoControllerListener listener);

    long getDuration();

    long getCurrentPosition();

    long getPlaybackPosition();

    long getTotalPlayDuration();

    /** Watched share of the video, in percent. */
    int getPlayPercent();
}
