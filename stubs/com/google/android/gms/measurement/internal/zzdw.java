// Stand-in for play-services-measurement's zzdw (the measurement flag registry), which no registry serves: only the flags this app's code reads.
package com.google.android.gms.measurement.internal;

/**
 * Declares fixed flags, each a key plus the default that zzdv.ILil returns when given no override.
 */
public final class zzdw {
    public static final zzdv<Long> ILil = new zzdv<>("measurement.id.flag_version", 0L);
    public static final zzdv<Long> I1I = new zzdv<>("measurement.upload.initial_delay", 0L);
    public static final zzdv<Long> L丨1丨1丨I = new zzdv<>("measurement.upload.max_events_per_bundle", 1000L);
    public static final zzdv<Long> 丨il = new zzdv<>("measurement.upload.max_bundles", 100L);
    public static final zzdv<Boolean> I丨Ii = new zzdv<>("measurement.service.result_flag", false);
    public static final zzdv<Boolean> iI_2 = new zzdv<>("measurement.audience.reset_clears_list", false);
    public static final zzdv<Boolean> LI11_2 = new zzdv<>("measurement.scheduler.check", false);
    public static final zzdv<Boolean> ILI1Ll_2 = new zzdv<>("measurement.app_instance_id.check", false);
    public static final zzdv<Boolean> i丨1I1I1l = new zzdv<>("measurement.background.delayed", false);
    public static final zzdv<Boolean> I1IILIIL_2 = new zzdv<>("measurement.background.engagement", false);

    private zzdw() {}
}
