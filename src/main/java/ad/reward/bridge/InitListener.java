package ad.reward.bridge;

/**
 * Listener for SDK initialization callbacks.
 *
 * <p>Notifies when SDK initialization succeeds or fails.
 */
public interface InitListener {
    /**
     * Called when SDK initialization succeeds.
     */
    void onInitSuccess();

    /**
     * Called when SDK initialization fails.
     *
     * @param msg Error message describing the failure
     */
    void onInitFail(String msg);
}
