package renbezo.mediation.core.runtime;

import adsdk.impl.core.impl.identity.AdvertisingIdInfo;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/** Collects device facts the ad SDK reports: the advertising id and whether this is an emulator or a test device. */
public class DataCollector {

    private final Context context;
    private volatile AdvertisingIdInfo advertisingIdInfo = new AdvertisingIdInfo("", false);

    public DataCollector(Context context) {
        this.context = context;
    }

    /** Asks Play services for the advertising id (blocking; not on the main thread) and keeps it. */
    public AdvertisingIdInfo collectAdvertisingIdInfo() {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (info != null) {
                advertisingIdInfo = new AdvertisingIdInfo(info.getId(), info.isLimitAdTrackingEnabled());
            }
        } catch (Throwable t) {
            SessionLogger.logWarn("DataCollector", "Could not collect the advertising id: " + t);
        }
        return advertisingIdInfo;
    }

    /** The advertising id last collected. */
    public AdvertisingIdInfo getAdvertisingIdInfo() {
        return advertisingIdInfo;
    }

    public boolean isEmulator() {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for")
                || String.valueOf(Build.PRODUCT).contains("sdk");
    }

    /** A device running a test build (signed with test keys). */
    public boolean isTestDevice() {
        return String.valueOf(Build.TAGS).contains("test-keys");
    }
}
