// Stand-in for play-services-measurement's service context (zzjh), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

public final class zzjh {
}
