// Stand-in for the Google Mobile Ads SDK's click config (zzaso), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import java.util.List;

public final class zzaso {
    public boolean zzdzg;
    public List<String> zzdzh;
}
