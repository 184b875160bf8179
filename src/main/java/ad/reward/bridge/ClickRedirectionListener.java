package ad.reward.bridge;

/**
 * Redirection listener with one additional callback.
 */
public interface ClickRedirectionListener extends RedirectionListener {
    /**
     * Additional redirection callback.
     */
    void onRedirectionReady();
}
