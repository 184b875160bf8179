package ad.reward.bridge;

/**
 * Listener for progress updates.
 */
public interface ProgressListener {
    /**
     * Called with the current progress.
     * @param progress Current progress value
     */
    void onProgress(int progress);
}
