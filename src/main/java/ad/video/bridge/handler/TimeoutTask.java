/*
 * Scheduled by VideoInteractionController three seconds after message 1. It runs on the Timer's
 * thread, so it only posts a TimeoutAction to the controller's handler, where the view changes
 * happen.
 */
package ad.video.bridge.handler;

import java.util.TimerTask;

import app.ads.AdConfig;

public final class TimeoutTask extends TimerTask {

    public final VideoInteractionController controller;

    public TimeoutTask(VideoInteractionController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void run() {

        try {
            // Errors while posting are swallowed, and printed only when AdConfig.enableTest is
            // set.
            VideoInteractionController.getHandler(controller).post(new TimeoutAction(this));
        } catch (Throwable err) {
            if (AdConfig.enableTest) {
                err.printStackTrace();
            }
        }
    }
}
