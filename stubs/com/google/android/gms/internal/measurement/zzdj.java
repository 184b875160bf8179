// Stand-in for play-services-measurement's upload bundle message (zzdj), which no registry serves: only what this app's code calls.
package com.google.android.gms.internal.measurement;

public final class zzdj {
}
