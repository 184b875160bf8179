// Stand-in for Facebook Audience Network (com.facebook.ads), which no registry serves: only what this app calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The small "AdChoices" mark shown next to a native ad. */
public class AdOptionsView extends LinearLayout {

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        this(context, ad, layout, Orientation.HORIZONTAL, 23);
    }

    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout, Orientation orientation, int iconSizeDp) {
        super(context);
        setOrientation(orientation == Orientation.VERTICAL ? VERTICAL : HORIZONTAL);
        TextView mark = new TextView(context);
        mark.setText("AdChoices");
        mark.setTextSize(iconSizeDp / 2f);
        addView(mark);
    }
}
