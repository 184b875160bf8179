/*
 * Touch listener that passes each touch event to zzbp.I丨iL's result when it is non-null, and
 * returns false so the view still handles the touch.
 */
package com.google.android.gms.ads.internal;

import android.view.MotionEvent;
import android.view.View;

public final class zzbr implements View.OnTouchListener {
    public final zzbp I丨L;

    public zzbr(zzbp adContent) {
        this.I丨L = adContent;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (zzbp.I丨iL(this.I丨L) != null) {
            zzbp.I丨iL(this.I丨L).zza(motionEvent);
        }
        return false;
    }
}
