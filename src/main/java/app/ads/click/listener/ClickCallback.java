/*
 * Callback with two hooks that mark when an action begins and ends.
 */
package app.ads.click.listener;

public interface ClickCallback {
    void onStart();
    void onEnd();
}
