/*
 * Holds a zzaf event and its settings for a zzhn service. When run, it hands the event to l丨丨i11,
 * passes the timestamp to iIlLiL with false, then calls the static 丨iI丨丨LLl with the priority,
 * offset and flag.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzhn;

public final class EventUploadTask implements Runnable {
  public final zzhn service;
  public final zzaf event;
  public final long timestamp;
  public final int priority;
  public final long offset;
  public final boolean flag;

  public EventUploadTask(
      zzhn service,
      zzaf event,
      long timestamp,
      int priority,
      long offset,
      boolean flag) {
    this.service = service;
    this.event = event;
    this.timestamp = timestamp;
    this.priority = priority;
    this.offset = offset;
    this.flag = flag;
  }

  @Override
  public final void run() {
    this.service.l丨丨i11(this.event);
    this.service.iIlLiL(this.timestamp, false);
    // The fourth argument is always true; only the flag varies between tasks.
    zzhn.丨iI丨丨LLl(
        this.service, this.event, this.priority, this.offset, true, this.flag);
  }
}
