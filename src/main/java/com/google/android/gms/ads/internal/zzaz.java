/*
 * When run, this defers the task by submitting a call to handler.IL1Iii(task) on the zzbcg.zzepo
 * executor, rather than calling the handler on the current thread.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzbcg;

public final class zzaz implements Runnable {
    public final zzay I丨L;
    public final Runnable Ilil;

    public zzaz(zzay handler, Runnable task) {
        this.I丨L = handler;
        this.Ilil = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final zzay handler = this.I丨L;
        final Runnable runnable = this.Ilil;
        zzbcg.zzepo.execute(() -> handler.IL1Iii(runnable));
    }
}
