package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzhn;

public final class DeepLinkRetryTask implements Runnable {
  public final zzhn service;

  public DeepLinkRetryTask(zzhn service) {
    this.service = service;
  }

  @Override
  public final void run() {
    AppComponentDelegate component = this.service;
    component.clearPending();

    // Only retry fetching deferred deep link if we haven't received it yet
    if (component.appComponent.L丨lLLL().I11L.IL1Iii()) {
      component.appComponent.I1I().丨lL().IL1Iii("Deferred Deep Link already retrieved. Not fetching again.");
      return;
    }

    // The count is saved before the check. Runs that read 0 to 4 fetch again, and the run that
    // reads 5 gives up.
    long retries = component.appComponent.L丨lLLL().llliI.IL1Iii();
    // Increment the retry counter
    component.appComponent.L丨lLLL().llliI.ILil(retries + 1);
    component.appComponent.丨丨丨1丨();

    // Check if we've retried the specified maximum number of times already
    if (retries >= 5L) {
      component
          .appComponent
          .I1I()
          .lI丨lii()
          .IL1Iii("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
      // Marking the link as retrieved makes later runs stop at the first check.
      component.appComponent.L丨lLLL().I11L.ILil(true);
      return;
    }

    component.appComponent.lI丨lii();
  }
}
