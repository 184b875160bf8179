// Stand-in for play-services-measurement's event logger (zzhn), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Logs events and user properties, handing events to the registered interceptor. */
public final class zzhn extends zzf {
    /** Events logged before an interceptor was set; {@link #IL1Iii()} hands them over. */
    public final class Pending {
        private final List<Object[]> events = new ArrayList<>();

        public void IL1Iii() {
            List<Object[]> copy;
            synchronized (this) {
                if (interceptor == null) {
                    return;
                }
                copy = new ArrayList<>(events);
                events.clear();
            }
            for (Object[] e : copy) {
                interceptor.IL1Iii((String) e[0], (String) e[1], (Bundle) e[2], (Long) e[3]);
            }
        }
    }

    public final Pending IL丨丨l = new Pending();
    private final Map<String, Object> userProperties = new HashMap<>();
    private volatile zzgl interceptor;
    private zzaf consent = zzaf.I1I("G1");
    private Boolean collectionEnabled;
    private long sessionStart;

    public zzhn(zzfl app) {
        super(app);
    }

    public void l丨丨i11(zzaf consent) {
        this.consent = consent;
    }

    /** Applies consent from the given source. */
    public static void 丨iI丨丨LLl(zzhn h, zzaf consent, int source, long sequence, boolean resetInstanceId, boolean fromService) {
        h.consent = consent;
        if (resetInstanceId) {
            h.userProperties.clear();
        }
    }

    /** Starts a new session at the given time. */
    public void iIlLiL(long time, boolean reset) {
        sessionStart = time;
    }

    public static void L丨1l(zzhn h, Boolean enabled, boolean persist) {
        h.collectionEnabled = enabled;
    }

    /** Sets a user property. */
    public void LlLI1(String origin, String name, Object value, long timestamp) {
        synchronized (userProperties) {
            if (value == null) {
                userProperties.remove(name);
            } else {
                userProperties.put(name, value);
            }
        }
    }

    /** Logs an event. */
    public void ili丨11(String origin, String name, long timestamp, Bundle params, boolean a, boolean b, boolean c, String appId) {
        if (Boolean.FALSE.equals(collectionEnabled)) {
            return;
        }
        synchronized (IL丨丨l) {
            IL丨丨l.events.add(new Object[] {origin, name, params == null ? new Bundle() : new Bundle(params), timestamp});
        }
        IL丨丨l.IL1Iii();
    }

    public void iIilII1(String origin, String name, Bundle params) {
        ili丨11(origin, name, IL1Iii.IL1Iii().IL1Iii(), params, true, true, false, null);
    }

    public void i1(String origin, String name, long timestamp, Bundle params) {
        ili丨11(origin, name, timestamp, params, true, true, false, null);
    }

    /** Sets the event interceptor. */
    public void 丨lL(zzgl interceptor) {
        this.interceptor = interceptor;
        IL丨丨l.IL1Iii();
    }
}
