/*
 * Contract for playback settings: a time window, speed, crop region and scale mode per ad type,
 * mute and full-screen queries, seeking, and a state reset.
 */
package app.ui.player;

public interface PlaybackControls {
    boolean isInitialized();

    void setTimeOffset(int startTime, int endTime, int adType);

    void setPlaybackSpeed(int speedMode);

    void setCropRegion(int left, int top, int right, int bottom, int adType);

    void setScaleMode(int mode);

    boolean isMuted();

    void setMuteMode(int mode);

    boolean isFullScreen();

    void setSeekPosition(int position, int adType, int time);

    void resetState();
}
