/*
 * Adds no behavior to ConnectClientsTask; the constructor passes the callback task, ad data
 * service, device profile and SSL factory straight up.
 */
package app.news.loader;

import renbezo.core.sdk.ads.video.AdDataService;

public class DplEvent extends ConnectClientsTask {
  public DplEvent(SuspendedCallbackTask callbackTask, AdDataService adDataService,
      ConnectClientsTask.DeviceProfile deviceProfile, ConnectClientsTask.SslContextFactory sslContextFactory) {
    super(callbackTask, adDataService, deviceProfile, sslContextFactory);
  }
}
