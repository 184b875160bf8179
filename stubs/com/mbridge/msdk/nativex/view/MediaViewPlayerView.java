// Stand-in for the MBridge SDK's native video player view (com.mbridge.msdk), which no registry serves: only what this app calls.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The player inside an MBMediaView: plays, loads, and may be clicked to open full screen. */
public class MediaViewPlayerView extends FrameLayout {

    private boolean clickable;
    private boolean fullScreenAllowed;
    private boolean loading;
    private boolean playing;

    public MediaViewPlayerView(Context context) {
        super(context);
    }

    /** Lets the player take clicks. */
    public void 丨i1丨1i(boolean clickable) {
        this.clickable = clickable;
    }

    /** Allows switching to full screen. */
    public void I1(boolean allowed) {
        this.fullScreenAllowed = allowed;
    }

    /** True while the video is loading. */
    public boolean llI() {
        return loading;
    }

    /** True while the video plays. */
    public boolean il丨l丨() {
        return playing;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlayerClickable() {
        return clickable;
    }

    public boolean isFullScreenAllowed() {
        return fullScreenAllowed;
    }

    /** Follows the player's playback; IL1Iii runs when a playback ends and stops the player. */
    public static class Lu4e281u4e281u4e28I_2 {
        public final MediaViewPlayerView player;

        public Lu4e281u4e281u4e28I_2(MediaViewPlayerView player) {
            this.player = player;
        }

        public void IL1Iii() {
            if (player != null) {
                player.setPlaying(false);
            }
        }
    }
}
