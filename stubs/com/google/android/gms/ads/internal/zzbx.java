// Stand-in for the Google Mobile Ads SDK's ad container view (zzbx), which no registry serves: only what these files call.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class zzbx extends FrameLayout {
    public zzbx(Context context, String adUnitId, String version, ViewTreeObserver.OnGlobalLayoutListener layoutListener,
                ViewTreeObserver.OnScrollChangedListener scrollListener) {
        super(context);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }
}
