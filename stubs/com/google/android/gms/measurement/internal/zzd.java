// Stand-in for play-services-measurement's ad exposure tracker (zzd), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

import java.util.HashMap;
import java.util.Map;

/** Counts ad-unit exposure time. */
public final class zzd extends zzf {
    private final Map<String, Long> unitStarts = new HashMap<>();
    private long exposureStart;

    public zzd(zzfl app) {
        super(app);
    }

    /** An ad unit began exposure. */
    public static void Ll丨1(zzd d, String unit, long time) {
        d.unitStarts.put(unit, time);
    }

    /** An ad unit ended exposure. */
    public static void lIi丨I(zzd d, String unit, long time) {
        d.unitStarts.remove(unit);
    }

    public static void IL丨丨l(zzd d, long time) {
        d.exposureStart = time;
    }

    /** Closes the exposure up to the given time. */
    public void ILL(long time) {
        exposureStart = time;
    }
}
