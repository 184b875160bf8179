// Stand-in for the Google Mobile Ads SDK's ad web view (zzbgg), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import android.view.View;

public interface zzbgg {
    View getView();

    int getRequestedOrientation();

    PositionListener zzadl();

    void stopLoading();

    void destroy();

    interface PositionListener {
        boolean zzmu();

        void zza(int x, int y, boolean layout);
    }
}
