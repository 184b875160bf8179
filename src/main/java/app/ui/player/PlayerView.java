/*
 * Declares a player view that loads a video URL, plays, pauses and seeks it, and reports duration,
 * position and buffering. It calls back through a nested listener.
 */
package app.ui.player;

import ad.reward.bridge.RedirectionListener;
import app.reward.cache.DownloadStatus;

import android.app.Activity;

public interface PlayerView extends DeviceInfo {
    void setEventListener(DownloadStatus status);

    void setVideoUrl(String url);

    void pause();

    void play();

    int getDuration();

    void seekTo(int position);

    int getCurrentPosition();

    void setTitle(String title);

    void setVolume(int volume);

    void attachActivity(Activity activity);

    void setControlsEnabled(boolean state);

    void setPlayerStateListener(PlayerViewListener playerViewListener);

    int getBufferPercent();

    boolean isPlaying();

    /**
     * Adds callbacks for buffering changes and playback completion to the redirection callbacks.
     */
    interface PlayerViewListener extends RedirectionListener {
        void onBufferingChanged(boolean isBufferring);

        void onPlayComplete();
    }

    /** The display mode of the page (2 = video inside the page). */
    int getMode();
}
