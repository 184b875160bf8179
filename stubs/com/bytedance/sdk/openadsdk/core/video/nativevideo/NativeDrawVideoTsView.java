// Stand-in for the Pangle SDK's video view (com.bytedance.sdk.openadsdk), which no registry serves: only what this app calls.
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;

import renbezo.core.sdk.ads.video.AdData;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

/** The full-screen (draw) video view: it may be interrupted by a tap and shows a pause icon. */
public class NativeDrawVideoTsView extends NativeVideoTsView {
    public boolean canInterruptVideoPlay;
    public TTDrawFeedAd.DrawVideoListener drawVideoListener;

    public NativeDrawVideoTsView(Context context, AdData adData) {
        super(context, adData);
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }

    /** Shows the pause icon at the given size (px), centred. */
    public void llI(Bitmap icon, int size) {
        ImageView view = new ImageView(getContext());
        view.setImageBitmap(icon);
        addView(view, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setDrawVideoListener(TTDrawFeedAd.DrawVideoListener listener) {
        drawVideoListener = listener;
    }
}
