package sdk.openad.core.main.player.state;

/** Something whose video play state can be read. */
public interface PlayStateProvider {
    VideoPlayState getPlayState();
}
