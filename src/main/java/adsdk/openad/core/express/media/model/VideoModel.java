package adsdk.openad.core.express.media.model;

/** The video of an express ad: its URL and length in seconds. */
public class VideoModel {
    public final String videoUrl;
    public final double duration;

    public VideoModel(String videoUrl, double duration) {
        this.videoUrl = videoUrl;
        this.duration = duration;
    }
}
