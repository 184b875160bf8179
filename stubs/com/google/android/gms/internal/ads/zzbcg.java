// Stand-in for the Google Mobile Ads SDK's background executors (zzbcg), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import android.os.AsyncTask;
import java.util.concurrent.Executor;

public final class zzbcg {
    public static final Executor zzepo = AsyncTask.THREAD_POOL_EXECUTOR;
}
