// Stand-in for the Google Mobile Ads SDK's view signal tracker (zzag), which no registry serves: only what these files call.
package com.google.android.gms.ads.internal;

import android.view.View;
import com.google.android.gms.internal.ads.zzbbd;
import com.google.android.gms.internal.ads.zzcq;

public final class zzag implements zzcq {
    private final zzbw state;

    public zzag(zzbw state) {
        this.state = state;
    }

    @Override
    public final void zzb(View view) {
        zzbbd.zzen("Tracking " + view + " for " + state.zzbsn);
    }
}
