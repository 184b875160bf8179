// Stand-in for the Google Mobile Ads SDK's view signal tracker (zzcq), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import android.view.View;

public interface zzcq {
    void zzb(View view);
}
