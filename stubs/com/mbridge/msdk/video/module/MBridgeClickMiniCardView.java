// Stand-in for the MBridge SDK's click mini-card view (com.mbridge.msdk), which no registry serves: only what this app calls.
package com.mbridge.msdk.video.module;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

/** The small end card shown over the video; the app's handler shows it and lays it out again. */
public class MBridgeClickMiniCardView extends FrameLayout {

    public MBridgeClickMiniCardView(Context context) {
        super(context);
    }

    /** Shows the card. */
    public void L1iI1() {
        setVisibility(View.VISIBLE);
    }

    /** Lays the card out again for the given configuration. */
    public void LL1IL(Configuration configuration) {
        requestLayout();
    }
}
