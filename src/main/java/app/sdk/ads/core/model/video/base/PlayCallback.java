package app.sdk.ads.core.model.video.base;

/** Told when a paused video plays on again, with the position it resumed at (ms). */
public interface PlayCallback {
    void onVideoResumed(long position, boolean resumed);
}
