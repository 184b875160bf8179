package app.news.loader;

import renbezo.core.sdk.ads.video.AdDataService;

/**
 * A task of the ad service: the callback it reports to, the ad data service it works on, and the
 * device profile and TLS context source its requests go out with.
 */
public class ConnectClientsTask {

    /** The device facts a request carries. */
    public interface DeviceProfile {
    }

    /** Where a request's TLS context comes from. */
    public interface SslContextFactory {
    }

    public final SuspendedCallbackTask callbackTask;
    public final AdDataService adDataService;
    public final DeviceProfile deviceProfile;
    public final SslContextFactory sslContextFactory;

    public ConnectClientsTask(SuspendedCallbackTask callbackTask, AdDataService adDataService,
                              DeviceProfile deviceProfile, SslContextFactory sslContextFactory) {
        this.callbackTask = callbackTask;
        this.adDataService = adDataService;
        this.deviceProfile = deviceProfile;
        this.sslContextFactory = sslContextFactory;
    }
}
