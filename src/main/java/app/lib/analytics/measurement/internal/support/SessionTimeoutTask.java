/*
 * Runnable that passes timeout to service.IL1Iii.L丨lLLL().LlLI1.ILil. It then logs the same value
 * through I1I().丨lL() with the message "Session timeout duration set".
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzhn;

public final class SessionTimeoutTask implements Runnable {
    public final zzhn service;
    public final long timeout;

    public SessionTimeoutTask(zzhn service, long timeout) {

        this.service = service;
        this.timeout = timeout;
    }

    @Override
    public final void run() {

        this.service.IL1Iii.L丨lLLL().LlLI1.ILil(this.timeout);
        // Logged only after the value has been passed on.
        this.service.IL1Iii.I1I().丨lL().ILil("Session timeout duration set", this.timeout);
    }
}
