package app.ui.player;

import com.mbridge.msdk.video.module.MBridgeVideoView;

/**
 * Hosts a video view: layout bounds, data binding, error notices and playback state.
 */
public interface VideoViewHost {
    void setOnVideoStateListener(MBridgeVideoView.Lu4e281u4e281u4e28I_2 listener);

    void setLayoutBounds(int left, int top, int right, int bottom);

    void notifyError(int code, String message);

    void bindData(Object data);

    void setPlaybackState(int ret);

    /** Sends an event with its data to the page. */
    void sendEvent(int type, String data);

    void notifyEvent(int type, String data);

    /** Tells the page the video's status (-1 error, 0 paused, 1 finished, 2 closed). */
    void notifyVideoStatus(int status);

    void notifyProgress(MBridgeVideoView.Lu4e281u4e281u4e28I_2 progress);
}
