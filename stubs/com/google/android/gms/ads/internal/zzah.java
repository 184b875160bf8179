// Stand-in for the Google Mobile Ads SDK's ad loader (zzah), which no registry serves: only what these files call.
package com.google.android.gms.ads.internal;

import android.content.Context;
import androidx.collection.SimpleArrayMap;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.internal.ads.zzacp;
import com.google.android.gms.internal.ads.zzaeb;
import com.google.android.gms.internal.ads.zzaee;
import com.google.android.gms.internal.ads.zzaeh;
import com.google.android.gms.internal.ads.zzaek;
import com.google.android.gms.internal.ads.zzaen;
import com.google.android.gms.internal.ads.zzaeq;
import com.google.android.gms.internal.ads.zzafz;
import com.google.android.gms.internal.ads.zzagf;
import com.google.android.gms.internal.ads.zzalg;
import com.google.android.gms.internal.ads.zzbbi;
import com.google.android.gms.internal.ads.zzwb;
import com.google.android.gms.internal.ads.zzwf;
import com.google.android.gms.internal.ads.zzxa;
import com.google.android.gms.internal.ads.zzxd;
import com.google.android.gms.internal.ads.zzxz;
import java.util.ArrayList;
import java.util.List;

public final class zzah implements zzxd {
    private final Object lock = new Object();
    private final List<zzwb> requests = new ArrayList<>();

    public zzah(Context context, String adUnitId, zzalg adapters, zzbbi versionInfo, zzxa listener, zzaeb contentListener,
                zzaeq unifiedListener, zzagf eventListener, zzaee appInstallListener, SimpleArrayMap<String, zzaek> templateListeners,
                SimpleArrayMap<String, zzaeh> clickListeners, zzacp options, zzafz adListener, zzxz correlation, zzv manager,
                zzaen viewListener, zzwf adSize, PublisherAdViewOptions viewOptions) {
    }

    public static Object ILil(zzah loader) {
        return loader.lock;
    }

    public static boolean iI丨LLL1(zzah loader) {
        return !loader.requests.isEmpty();
    }

    public static void I1I(zzah loader, zzwb request) {
        loader.requests.add(request);
    }

    public static void Ilil(zzah loader, zzwb request, int count) {
        // No ad service here: the request is kept, not sent.
        loader.requests.add(request);
    }
}
