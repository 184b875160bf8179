package app.reward.fullscreen.player;

import android.view.View;

/**
 * The controls over a full-screen video: the sound toggle, the progress and the close button.
 * Any of the views may be null; calls for a missing view do nothing.
 */
public class VideoControlPanel {
    public final View soundView;
    public final View progressView;
    public final View closeView;

    public VideoControlPanel(View soundView, View progressView, View closeView) {
        this.soundView = soundView;
        this.progressView = progressView;
        this.closeView = closeView;
    }

    /** Shows the sound toggle as on (selected) or muted. */
    public void setSoundOn(boolean on) {
        if (soundView != null) {
            soundView.setSelected(on);
        }
    }

    public void setProgressVisible(boolean visible) {
        setVisible(progressView, visible);
    }

    public void setCloseVisible(boolean visible) {
        setVisible(closeView, visible);
    }

    /** Shows all three controls. */
    public void showControls() {
        setVisible(soundView, true);
        setVisible(progressView, true);
        setVisible(closeView, true);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
