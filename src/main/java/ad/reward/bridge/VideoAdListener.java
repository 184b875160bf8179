package ad.reward.bridge;

import com.ads.sdk.base.model.AdItem;

/**
 * Listener interface for video ad events.
 */
public interface VideoAdListener {
    
    /**
     * Called when video playback starts.
     */
    void onVideoStart();

    /**
     * Called when video playback completes.
     */
    void onVideoComplete();

    /**
     * Called when user clicks on the video ad.
     *
     * @param adItem The clicked ad item
     */
    void onVideoAdClicked(AdItem adItem);

    /**
     * Called when video enters fullscreen mode.
     */
    void onEnterFullscreen();

    /**
     * Called when video exits fullscreen mode.
     */
    void onExitFullscreen();

    /**
     * Called when a redirection starts.
     *
     * @param campaign The campaign that initiated the redirection
     * @param url The URL being redirected to
     */
    void onStartRedirection(AdItem campaign, String url);

    /**
     * Called when a redirection completes successfully.
     *
     * @param campaign The campaign that initiated the redirection
     * @param inviteUrl The final URL after redirection
     */
    void onFinishRedirection(AdItem campaign, String inviteUrl);

    /**
     * Called when a redirection fails.
     *
     * @param campaign The campaign that initiated the redirection
     * @param errorMsg The error message
     */
    void onRedirectionFailed(AdItem campaign, String errorMsg);
}
