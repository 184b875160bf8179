// Stand-in for the cardviewlibrary (com.bigman.wmzx.cardviewlibrary), which no registry serves: only what this app calls.
package com.bigman.wmzx.cardviewlibrary.library;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** A CardView whose shadow colour can be set (drawn by the platform from Android 9 on). */
public class FixedCardView extends CardView {

    public FixedCardView(Context context) {
        super(context);
    }

    public FixedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * startColor is the shadow next to the card. The platform shadow fades out by itself, so
     * endColor (the colour it fades to) needs no drawing of its own.
     */
    public void setShadowColors(int startColor, int endColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setOutlineSpotShadowColor(startColor);
            setOutlineAmbientShadowColor(startColor);
        }
    }
}
