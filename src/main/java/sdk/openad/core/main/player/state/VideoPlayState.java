package sdk.openad.core.main.player.state;

/** The last state the video controller reported. */
public class VideoPlayState {
    public boolean isPlaying;
    public long playTime;
    public long totalTime;
    public long loadTime;
    public boolean isUpdatePlayBtn;
}
