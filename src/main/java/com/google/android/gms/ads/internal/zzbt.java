/*
 * Runs as an AsyncTask that waits off the UI thread for a future from the held zzbp, hands its
 * value back to zzbp, then loads the resulting string as a URL on the UI thread.
 */
package com.google.android.gms.ads.internal;

import android.os.AsyncTask;

import com.google.android.gms.internal.ads.zzaan;
import com.google.android.gms.internal.ads.zzbbd;
import com.google.android.gms.internal.ads.zzcu;
import com.google.android.gms.internal.ads.zzwu;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class zzbt extends AsyncTask {
    public final zzbp IL1Iii;

    public zzbt(zzbp adContent) {
        this.IL1Iii = adContent;
    }

    public zzbt(zzbp adContent, zzbq marker) {
        this(adContent);
    }

    public final String IL1Iii(Void... voidArr) {
        try {
            // Blocks for at most the millisecond timeout read from zzaan.zzcvi, then passes the
            // future's value to zzbp.IL1Iii.
            zzbp.IL1Iii(this.IL1Iii, zzbp.lIi丨I(this.IL1Iii).get(zzwu.zzpz().zzd(zzaan.zzcvi).longValue(), TimeUnit.MILLISECONDS));
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // Interruption, failure or timeout is only logged, and Lil() still supplies the return
            // value.
            zzbbd.zzc("", e);
        }
        return this.IL1Iii.Lil();
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        return IL1Iii((Void[]) objArr);
    }

    @Override
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        // If either the target or the string is null, nothing is loaded.
        if (zzbp.IL丨丨l(this.IL1Iii) != null && str != null) {
            zzbp.IL丨丨l(this.IL1Iii).loadUrl(str);
        }
    }
}
