// Stand-in for the MBridge SDK's reward video view (com.mbridge.msdk), which no registry serves: only what this app calls.
package com.mbridge.msdk.video.module;

import android.content.Context;
import android.widget.FrameLayout;

/** The SDK's reward video view; the app's handlers read its play-progress reports and drive its state. */
public class MBridgeVideoView extends FrameLayout {

    /**
     * A play-progress report: current position (IL1Iii) and duration (ILil), in seconds, and
     * whether the skip button may already show (I1I).
     */
    public static class Lu4e281u4e281u4e28I_2 {
        public int IL1Iii;
        public int ILil;
        public boolean I1I;

        public Lu4e281u4e281u4e28I_2(int current, int duration) {
            this.IL1Iii = current;
            this.ILil = duration;
        }
    }

    private boolean playing;
    private boolean cover;
    private boolean miniEndCard;
    private int borderRadius;
    private int playState;
    private int sound = 1;
    private int closeVisible = 8;
    private int closeType;
    private int skipVisible = 8;
    private int skipTime = -1;

    public MBridgeVideoView(Context context) {
        super(context);
    }

    /** Seconds after which the video may be skipped; 0 = at once, -1 = never. */
    public int getVideoSkipTime() {
        return skipTime;
    }

    /** Resumes playing. */
    public void 丨il() {
        playing = true;
    }

    /** Pauses. */
    public void Ll丨1() {
        playing = false;
    }

    /** Stops playing. */
    public void I丨iL() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }

    public void setMiniEndCardState(boolean miniEndCard) {
        this.miniEndCard = miniEndCard;
    }

    /** Sets the border radius mode (1 plain, 2 mini card) or, with 3, the stopped play state. */
    public void I丨L(int value) {
        if (value == 3) {
            playState = 3;
        } else {
            borderRadius = value;
        }
    }

    /** Sound state (1 on, 2 off) and, unless -1, the second value. */
    public void iI丨LLL1(int soundState, int extra) {
        this.sound = soundState;
    }

    /** Visibility (0 shown) and type of the close button. */
    public void ILL(int visible, int type) {
        this.closeVisible = visible == 0 ? VISIBLE : GONE;
        this.closeType = type;
    }

    /** Visibility (0 shown) of the skip button. */
    public void 丨1(int visible, int type) {
        this.skipVisible = visible == 0 ? VISIBLE : GONE;
    }

    public int getBorderViewWidth() {
        return getWidth();
    }

    public int getBorderViewHeight() {
        return getHeight();
    }

    public int getBorderViewRadius() {
        return borderRadius;
    }

    public boolean isMiniEndCard() {
        return miniEndCard;
    }

    public int getPlayState() {
        return playState;
    }
}
