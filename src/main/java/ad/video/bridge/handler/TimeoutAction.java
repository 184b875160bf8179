/*
 * Posted to the controller's handler when its timeout fires. It makes the same container and video
 * calls that the controller makes directly on message 1 when iI1i丨I() is false.
 */
package ad.video.bridge.handler;

public final class TimeoutAction implements Runnable {
    public final TimeoutTask task;

    public TimeoutAction(TimeoutTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        VideoInteractionController.getContainerView(task.controller).l丨Li1LL(-1);
        VideoInteractionController.getVideoView(task.controller).iI丨LLL1(0, 2);
    }
}
