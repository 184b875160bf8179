// Stand-in for the AdColony SDK (com.adcolony.sdk), which no registry serves: only what this app calls.
package com.adcolony.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A filled AdColony banner: a plain "Sponsored" label of the requested height. */
public class AdColonyAdView extends FrameLayout {
    private final String zoneId;
    private boolean destroyed;

    public AdColonyAdView(Context context, String zoneId, int heightDp) {
        super(context);
        this.zoneId = zoneId;
        TextView label = new TextView(context);
        label.setText("Sponsored");
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.LTGRAY);
        int height = (int) (heightDp * getResources().getDisplayMetrics().density);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    /** Destroys the banner; false when it was already destroyed. */
    public boolean destroy() {
        if (destroyed) {
            return false;
        }
        destroyed = true;
        removeAllViews();
        return true;
    }
}
