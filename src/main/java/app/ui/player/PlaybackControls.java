/*
 * Declares controls for a video ad's playback and layout: timing, speed, crop, scaling, mute,
 * seeking, overlay and end-screen state, and the border around the video.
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

    boolean isEndCardShowing();

    boolean isEndScreenShown();

    boolean isOverlayShowing();

    void dismissOverlay();

    /** Shows the end screen of the given type. */
    void showEndScreen(int type);

    /** The view state of the container (-1 normal, 1 interactive, 2 mini card). */
    void setViewState(int state);

    void updateBorderView(int width, int height, int radius);

    /**
     * Unlike the two neighbouring border methods, this one also takes the top and left position.
     */
    void updateVideoBorder(int top, int left, int width, int height, int radius);

    void resizeVideoBorder(int width, int height, int radius);
}
