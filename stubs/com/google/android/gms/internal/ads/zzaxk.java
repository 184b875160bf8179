// Stand-in for the Google Mobile Ads SDK's experiment recorder (zzaxk), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class zzaxk {
    private final Experiments experiments = new Experiments();

    public final Experiments zzyh() {
        return experiments;
    }

    public static final class Experiments {
        public final List<String> ids = new ArrayList<>();

        public final void zzg(List<String> more) {
            ids.addAll(more);
        }
    }
}
