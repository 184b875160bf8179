/*
 * Collects zzdb events and their timestamps into one batch through tryAdd. It creates its lists
 * lazily and refuses any event from another hour or that would reach the size limit read from
 * zzdw.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzdb;
import com.google.android.gms.internal.measurement.zzdj;
import com.google.android.gms.measurement.internal.zzdw;
import com.google.android.gms.measurement.internal.zzkd;

import java.util.ArrayList;
import java.util.List;

public final class BatchBuilder {

  public List<Long> timestamps;
  public zzdj pendingBundle;
  public long totalSize;
  public List<zzdb> events;
  public final zzkd host;

  public BatchBuilder(zzkd host, BatchBuilderToken token) {
    this.host = host;
  }

  /**
   * Integer hour of the millisecond value zzf(), e.g. 7,200,000 ms gives 2.
   */
  public static final long getHourBucket(zzdb event) {
    return event.zzf() / 1000 / 60 / 60;
  }

  public final boolean tryAdd(long timestamp, zzdb event) {
    Preconditions.checkNotNull(event);
    if (this.events == null) {
      this.events = new ArrayList<>();
    }
    if (this.timestamps == null) {
      this.timestamps = new ArrayList<>();
    }

    // Only events in the first event's hour join; a refused event is not stored.
    if (events.size() > 0
        && getHourBucket(this.events.get(0)) != getHourBucket(event)) {
      return false;
    }

    long eventSize = event.zzbw();
    this.host.l丨丨i11();
    // Refuses once the running total would reach the limit, which is floored at 0.
    if (eventSize + totalSize
        >= Math.max(
            0, zzdw.L丨1丨1丨I.ILil(null).intValue())) {
      return false;
    }
    // Add event to list
    totalSize += eventSize;
    this.events.add(event);
    this.timestamps.add(timestamp);
    // Check if max number of events hit
    int eventsSize = this.events.size();
    this.host.l丨丨i11();
    int maxEvents =
        Math.max(1, zzdw.丨il.ILil(null).intValue());
    // False once the count limit, at least 1, is reached; the event was still added.
    return eventsSize < maxEvents;
  }
}
