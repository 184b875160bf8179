// Stand-in for the Google Mobile Ads SDK's ad view message handler (zzu), which no registry serves: only what these files call.
package com.google.android.gms.ads.internal.gmsg;

import java.util.Map;

public interface zzu {
    void zza(Object source, Map<String, String> params);
}
