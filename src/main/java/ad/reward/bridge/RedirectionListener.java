package ad.reward.bridge;

import com.ads.sdk.base.model.AdItem;

/**
 * Listener for ad redirection events.
 */
public interface RedirectionListener {
    /**
     * Called when redirection starts.
     *
     * @param campaign Campaign that initiated the redirection
     * @param url URL to redirect to
     */
    void onStartRedirection(AdItem campaign, String url);

    /**
     * Called when redirection completes successfully.
     *
     * @param campaign Campaign that initiated the redirection
     * @param newUrl Final URL after redirection
     */
    void onFinishRedirection(AdItem campaign, String newUrl);

    /**
     * Called when redirection fails.
     *
     * @param campaign Campaign that initiated the redirection
     * @param errorMsg Error message describing the failure
     */
    void onRedirectionFailed(AdItem campaign, String errorMsg);

    /**
     * Called when showing loading indicator during redirection.
     *
     * @param campaign Campaign that initiated the redirection
     */
    void onShowLoading(AdItem campaign);

    /**
     * Called when dismissing loading indicator after redirection.
     *
     * @param campaign Campaign that initiated the redirection
     */
    void onDismissLoading(AdItem campaign);

    /**
     * Called to check if the default loading dialog is intercepted.
     *
     * @return whether the default loading dialog is intercepted
     */
    boolean onInterceptDefaultLoadingDialog();
}
