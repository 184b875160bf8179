package sdk.openad.core.main.engine.video.listener;

/** What a video view tells the ad about loading and playback. */
public final class VideoListeners {

    private VideoListeners() {
    }

    public interface LoadListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);
    }

    public interface InteractionListener {
        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();
    }
}
