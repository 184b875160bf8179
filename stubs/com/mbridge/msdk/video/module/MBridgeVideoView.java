// Stand-in for the MBridge SDK's reward video view (com.mbridge.msdk), which no registry serves: only what this app calls.
package com.mbridge.msdk.video.module;

import android.content.Context;
import android.widget.FrameLayout;

/** The SDK's reward video view; the app's handlers read its play-progress reports. */
public class MBridgeVideoView extends FrameLayout {

    public MBridgeVideoView(Context context) {
        super(context);
    }

    /** A play-progress report: current position (IL1Iii) and duration (ILil), in seconds. */
    public static class Lu4e281u4e281u4e28I_2 {
        public int IL1Iii;
        public int ILil;

        public Lu4e281u4e281u4e28I_2(int current, int duration) {
            this.IL1Iii = current;
            this.ILil = duration;
        }
    }
}
