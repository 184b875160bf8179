// Stand-in for the MBridge SDK's reward container view (com.mbridge.msdk), which no registry serves: only what this app calls.
package com.mbridge.msdk.video.module;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds the reward video and its end card / interactive layer. Interactive type: -2 shows it on
 * request, -1 switches between normal and interactive, a value of 0 or more is the second of
 * playback at which it shows.
 */
public class MBridgeContainerView extends FrameLayout {
    private int videoInteractiveType = -1;
    private int viewState = -1;
    private boolean endCardShown;
    private boolean overlayShown;
    private boolean interactiveAvailable = true;
    private int endScreenType;
    private int borderWidth;
    private int borderHeight;
    private int borderRadius;

    public MBridgeContainerView(Context context) {
        super(context);
    }

    public int getVideoInteractiveType() {
        return videoInteractiveType;
    }

    /** True while an overlay (e.g. a dialog) covers the video. */
    public boolean IL丨丨l() {
        return overlayShown;
    }

    /** True once the end card shows. */
    public boolean ll丨L1ii() {
        return endCardShown;
    }

    /** Shows the end card of the given type. */
    public void Ilil(int type) {
        endScreenType = type;
        endCardShown = true;
    }

    /** Sets the view state (-1 normal, 1 interactive, 2 mini card). */
    public void l丨Li1LL(int state) {
        viewState = state;
    }

    /** True when the interactive layer can show on request (type -2). */
    public boolean I1L丨11L() {
        return interactiveAvailable && viewState != 2;
    }

    /** True when switching to the interactive layer is possible now (type -1). */
    public boolean iI1i丨I() {
        return interactiveAvailable && viewState != 1;
    }

    /** Resizes the video border. */
    public void L丨1丨1丨I(int width, int height, int radius) {
        borderWidth = width;
        borderHeight = height;
        borderRadius = radius;
    }

    public int getEndScreenType() {
        return endScreenType;
    }
}
