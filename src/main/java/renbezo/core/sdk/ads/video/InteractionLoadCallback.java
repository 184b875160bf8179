package renbezo.core.sdk.ads.video;

/** Hears whether an interaction ad's picture loaded, so the ad can be shown. */
public interface InteractionLoadCallback {
    void onSuccess();

    void onFailure();
}
