// Stand-in for the MoPub SDK (com.mopub), which no registry serves: only what this app calls.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Turns a native ad into a filled view for a list row. */
public class AdapterHelper {
    private final Context context;
    private final int start;
    private final int interval;

    public AdapterHelper(Context context, int start, int interval) {
        this.context = context;
        this.start = start;
        this.interval = interval;
    }

    /** Reuses convertView when given, else builds the renderer's layout, then fills it. */
    public View getAdView(View convertView, ViewGroup parent, NativeAd nativeAd) {
        if (nativeAd == null || nativeAd.isDestroyed()) {
            return null;
        }
        View view = convertView != null ? convertView : nativeAd.createAdView(context, parent);
        nativeAd.renderAdView(view);
        return view;
    }
}
