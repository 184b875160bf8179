package ads.sdk.core.feature.ad.dynamic.template.diff;

/** Whether any template is stored yet. */
public final class SystemInfo {

    private SystemInfo() {
    }

    public static boolean isReady() {
        return !DeviceProfile.getInstance().getAllTemplates().isEmpty();
    }
}
