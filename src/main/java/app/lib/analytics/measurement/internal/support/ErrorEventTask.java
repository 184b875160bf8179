/*
 * Runnable that builds a zzas from the stored event name, the fixed string "_err" and the stored
 * params, then passes that result and the name to a method on the host's service.
 */
package app.lib.analytics.measurement.internal.support;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzas;

public final class ErrorEventTask implements Runnable {
    public final ErrorEventLogger host;
    public final String eventName;
    public final Bundle params;

    public ErrorEventTask(ErrorEventLogger errorEventLogger, String str, Bundle bundle) {
        this.host = errorEventLogger;
        this.eventName = str;
        this.params = bundle;
    }

    @Override
    public final void run() {
        // The origin is fixed to "auto", and the timestamp is read when run() executes, not when
        // the task is created.
        zzas event = this.host.service.I1().丨iI丨丨LLl(this.eventName, "_err", this.params, "auto", this.host.service.IL1Iii().IL1Iii(), false, false);
        this.host.service.lIIiIlL丨(event, this.eventName);
    }
}
