package renbezo.core.sdk.ads.video;

/** The ad configuration the SDK's server answers with. */
public final class AdConfigModel {

    /** One loaded configuration. */
    public static class AdConfig {
    }
}
