package com.sky.sea.callback;

/**
 * Called by the reading progress circle when it reaches its maximum, with the progress value.
 */
public interface IProgressMaxListener {
    void onProgressMaxListener(float progress);
}
