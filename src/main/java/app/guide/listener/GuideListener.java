/*
 * Callbacks told when a guide controller shows and when it dismisses.
 */
package app.guide.listener;

import app.guide.controller.GuideController;

public interface GuideListener {
    void onShow(GuideController controller);

    void onDismiss(GuideController controller);
}
