/*
 * Handles a callback by counting down a latch supplied by the caller, then making the view of the
 * callback's object visible.
 */
package com.google.android.gms.ads.internal;

import android.view.View;

import com.google.android.gms.internal.ads.zzbgg;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class zzav implements com.google.android.gms.ads.internal.gmsg.zzu {
    /**
     * Shared with whoever constructed this; each callback lowers its count by one.
     */
    public final CountDownLatch IL1Iii;

    public zzav(CountDownLatch countDownLatch) {
        this.IL1Iii = countDownLatch;
    }

    @Override
    public final void zza(Object obj, Map map) {
        // Anything other than a zzbgg throws ClassCastException here, before the latch moves; the
        // map is ignored.
        zzbgg zzbgg = (zzbgg) obj;
        // The latch is released before the view is shown.
        this.IL1Iii.countDown();
        zzbgg.getView().setVisibility(View.VISIBLE);
    }
}
