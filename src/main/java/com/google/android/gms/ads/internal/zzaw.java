/*
 * Unlike zzav, this handler logs that asset substitution failed, counts down its latch so a waiter
 * is released, then destroys the zzbgg; the map is ignored.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzbbd;
import com.google.android.gms.internal.ads.zzbgg;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class zzaw implements com.google.android.gms.ads.internal.gmsg.zzu {
    public final CountDownLatch IL1Iii;

    public zzaw(CountDownLatch countDownLatch) {
        this.IL1Iii = countDownLatch;
    }

    @Override
    public final void zza(Object obj, Map map) {
        zzbgg zzbgg = (zzbgg) obj;
        zzbbd.zzeo("Adapter returned an ad, but assets substitution failed");
        this.IL1Iii.countDown();
        zzbgg.destroy();
    }
}
