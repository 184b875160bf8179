package app.sdk.ads.core.model.video.state;

/** The state of a video player: idle, prepared, playing, paused, stopped or completed. */
public class PlayerState {
    public static final int IDLE = 0;
    public static final int PREPARED = 1;
    public static final int PLAYING = 2;
    public static final int PAUSED = 3;
    public static final int STOPPED = 4;
    public static final int COMPLETED = 5;

    public volatile int state = IDLE;

    public void set(int state) { this.state = state; }
    public boolean isPrepared() { return state == PREPARED; }
    public boolean isPlaying() { return state == PLAYING; }
    public boolean isPaused() { return state == PAUSED; }
    public boolean isStopped() { return state == STOPPED; }
    public boolean isCompleted() { return state == COMPLETED; }

    public void reset() {
        state = IDLE;
    }
}
