/*
 * When run, fetches the inner object from the zzgd service through the static Ilil accessor and
 * calls LlLI1() on it, then llliI(request).
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zzp;

public final class ZgdAppTask implements Runnable {
    public final zzgd service;
    public final zzp request;

    @Override
    public final void run() {
        zzgd.Ilil(service).LlLI1();
        // The accessor is called again rather than reused, so this call reaches whatever it
        // returns at that moment.
        zzgd.Ilil(service).llliI(this.request);
    }

    public ZgdAppTask(zzgd service, zzp request) {
        this.service = service;
        this.request = request;
    }
}
