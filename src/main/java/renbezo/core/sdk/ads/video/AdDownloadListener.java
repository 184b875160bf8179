package renbezo.core.sdk.ads.video;

/**
 * Listener for the download of the app an ad promotes; the interaction views pass it on to the
 * download button they build.
 */
public interface AdDownloadListener {
}
