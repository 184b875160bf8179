// Stand-in for the Google Mobile Ads SDK's ad content view holder (zzbp), which no registry serves: only what these files call.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.webkit.WebView;
import com.google.android.gms.internal.ads.zzbbi;
import com.google.android.gms.internal.ads.zzcu;
import java.util.concurrent.Future;

public abstract class zzbp {
    private final zzbbi versionInfo;
    private final Context context;
    private final Future<zzcu> signals;
    private final WebView webView;
    private zzcu loadedSignals;

    protected zzbp(zzbbi versionInfo, Context context, Future<zzcu> signals, WebView webView) {
        this.versionInfo = versionInfo;
        this.context = context;
        this.signals = signals;
        this.webView = webView;
    }

    public static zzbbi ILL(zzbp holder) {
        return holder.versionInfo;
    }

    public static Context Ll丨1(zzbp holder) {
        return holder.context;
    }

    public static Future<zzcu> lIi丨I(zzbp holder) {
        return holder.signals;
    }

    public static void IL1Iii(zzbp holder, zzcu signals) {
        holder.loadedSignals = signals;
    }

    public static zzcu I丨iL(zzbp holder) {
        return holder.loadedSignals;
    }

    public static WebView IL丨丨l(zzbp holder) {
        return holder.webView;
    }

    public abstract String Lil();
}
