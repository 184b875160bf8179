package app.sdk.ads.core.model.video.base;

import app.net.hosts.VideoCacheTask;
import app.sdk.ads.core.model.video.controller.VideoController;
import app.sdk.ads.core.model.video.state.PlayerState;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays an ad video with a VideoView added to the container: the cached file when there is one,
 * else the url. Counts the time watched for the reports.
 */
public class ControllerImpl implements VideoController {
    public final Activity activity;
    public final FrameLayout container;
    public final boolean fullScreen;
    public PlayerState playerState = new PlayerState();
    public VideoView videoView;
    public VideoCacheTask videoInfo;
    public VideoControllerListener listener;
    public final Map<String, Object> extras = new HashMap<>();
    public long playStartedAt;
    public long totalPlayDuration;
    public long lastPosition;

    public ControllerImpl(Activity activity, FrameLayout container, boolean fullScreen) {
        this.activity = activity;
        this.container = container;
        this.fullScreen = fullScreen;
    }

    @Override
    public boolean playVideo(VideoCacheTask task) {
        if (task == null || playerState == null) {
            return false;
        }
        videoInfo = task;
        Uri uri = null;
        if (task.getCacheDir() != null && task.getFileName() != null) {
            File file = new File(task.getCacheDir(), task.getFileName());
            if (file.exists() && file.length() > 0) {
                uri = Uri.fromFile(file);
            }
        }
        if (uri == null && !TextUtils.isEmpty(task.getVideoUrl())) {
            uri = Uri.parse(task.getVideoUrl());
        }
        if (uri == null) {
            return false;
        }
        if (videoView == null) {
            videoView = new VideoView(activity);
            container.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    countPlayTime();
                    playerState.set(PlayerState.COMPLETED);
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    playerState.set(PlayerState.STOPPED);
                    if (listener != null) {
                        listener.onVideoError("media error " + what);
                    }
                    return true;
                }
            });
        }
        videoView.setVideoURI(uri);
        playerState.set(PlayerState.PREPARED);
        if (task.getStartPosition() > 0) {
            videoView.seekTo((int) task.getStartPosition());
        }
        if (task.isAutoPlay()) {
            start();
        }
        return true;
    }

    private void countPlayTime() {
        if (playStartedAt > 0) {
            totalPlayDuration += System.currentTimeMillis() - playStartedAt;
            playStartedAt = 0;
        }
    }

    @Override
    public void start() {
        if (videoView == null || playerState == null) {
            return;
        }
        videoView.start();
        playStartedAt = System.currentTimeMillis();
        playerState.set(PlayerState.PLAYING);
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    @Override
    public void pause() {
        if (videoView != null && playerState != null && playerState.isPlaying()) {
            lastPosition = videoView.getCurrentPosition();
            videoView.pause();
            countPlayTime();
            playerState.set(PlayerState.PAUSED);
        }
    }

    @Override
    public void continuePlay() {
        resumePlay();
    }

    /** Plays on from the last position. */
    public void resumePlay() {
        if (videoView == null || playerState == null) {
            return;
        }
        if (playerState.isStopped()) {
            videoView.seekTo((int) lastPosition);
        }
        start();
    }

    @Override
    public void reset() {
        if (videoView != null) {
            videoView.seekTo(0);
        }
        lastPosition = 0;
        if (playerState != null) {
            playerState.set(PlayerState.PREPARED);
        }
    }

    @Override
    public void release() {
        if (videoView != null) {
            lastPosition = videoView.getCurrentPosition();
            countPlayTime();
            videoView.stopPlayback();
            container.removeView(videoView);
            videoView = null;
        }
        playerState = null;
    }

    @Override
    public boolean isReady() {
        return videoView != null && playerState != null;
    }

    @Override
    public void setMute(boolean mute) {
        extras.put("mute", mute);
    }

    @Override
    public void setExtras(Map<String, Object> extras) {
        if (extras != null) {
            this.extras.putAll(extras);
        }
    }

    @Override
    public void setListener(VideoControllerListener listener) {
        this.listener = listener;
    }

    @Override
    public PlayerState getPlayerState() { return playerState; }

    @Override
    public VideoCacheTask getVideoInfo() { return videoInfo; }

    @Override
    public long getDuration() {
        return videoView == null ? 0 : videoView.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return videoView == null ? lastPosition : videoView.getCurrentPosition();
    }

    @Override
    public long getPlaybackPosition() {
        return getCurrentPosition();
    }

    @Override
    public long getTotalPlayDuration() {
        return totalPlayDuration + (playStartedAt > 0 ? System.currentTimeMillis() - playStartedAt : 0);
    }

    @Override
    public int getPlayPercent() {
        long duration = getDuration();
        return duration <= 0 ? 0 : (int) Math.min(100, getCurrentPosition() * 100 / duration);
    }
}
