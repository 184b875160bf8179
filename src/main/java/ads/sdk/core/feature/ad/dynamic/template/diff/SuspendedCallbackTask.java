package ads.sdk.core.feature.ad.dynamic.template.diff;

import android.text.TextUtils;

/** Tracks the newest template version seen, to tell when a stored template brings a newer one. */
public final class SuspendedCallbackTask {
    private static String newestVersion;

    private SuspendedCallbackTask() {
    }

    /** True when the version is newer than every one seen before (it then becomes the newest). */
    public static synchronized boolean shouldRefresh(String version) {
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        if (newestVersion != null && compare(version, newestVersion) <= 0) {
            return false;
        }
        newestVersion = version;
        return true;
    }

    /** Compares dotted versions part by part, numerically where both parts are numbers. */
    private static int compare(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
