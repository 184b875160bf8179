/*
 * Wraps one video controller for a reward or full-screen ad screen, and tracks the resume
 * position, cache status and end-card flag around it. initPlayer must run first: it builds the
 * controller, one of two implementations chosen by fullScreen, and stores the ad data, container
 * and event tag that playVideo and the reporting methods read. Lifecycle calls come through
 * onActivityPause, onContinue and onPauseVideo. On API 26+ and a few listed models these release
 * the controller and set endCardShown, so tryResumePlayer restarts it later; elsewhere they only
 * pause it.
 */
package app.reward.fullscreen.player;

import app.news.loader.AdEventTracker;
import app.net.hosts.VideoCacheTask;
import app.util.support.AdLogger;
import renbezo.core.sdk.ads.video.AdData;
import renbezo.core.sdk.ads.video.AdConfigManager;
import app.sdk.ads.core.model.video.controller.VideoController;
import app.sdk.ads.core.model.video.base.PlayCallback;
import app.sdk.ads.core.model.video.base.ControllerImpl;
import app.sdk.ads.core.model.video.state.PlayerState;
import app.sdk.core.open.util.AdIdUtil;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CacheDirConstants;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class RewardFullVideoPlayerManager {
    public Activity activity;
    public String videoUrl;
    /**
     * Set when savePlaybackState releases the controller; tryResumePlayer reads it to restart a
     * controller whose player state is gone, then clears it.
     */
    public boolean endCardShown = false;
    public VideoController controller;
    /**
     * Becomes true in playVideo when the cache file exists and is non-empty, and is never reset
     * here; it feeds the play type sent with events.
     */
    public boolean cached = false;
    public long duration;
    public String eventTag;
    /**
     * Position captured by savePlaybackState before release; getPosition hands it to resume
     * callbacks, and getPlaybackPosition returns it once the controller field is null.
     */
    public long position;
    public AdData adData;
    public FrameLayout container;
    public boolean fullScreen;
    /**
     * Set by onPauseVideo and cleared by onContinue; while it is true, resumeIfAllowed does
     * nothing.
     */
    public boolean paused = false;
    /**
     * One-shot flag: suppressResume sets it, and the next resumeWithCallback consumes it through
     * getAndSet and skips that single resume.
     */
    public final AtomicBoolean skipResume = new AtomicBoolean(false);
    /**
     * Guards initPlayer, so a second call keeps the first controller and data.
     */
    public boolean initialized = false;

    public RewardFullVideoPlayerManager(Activity activity) {
        this.activity = activity;
    }

    public int getPlayType() {
        return AdIdUtil.getPlayType(controller, cached);
    }

    public boolean isEndCardShown() {
        return endCardShown;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Records the position before release. The condition is false only when the state is completed
     * and not prepared, so a prepared but completed state still releases. Setting endCardShown is
     * what lets tryResumePlayer restart the player afterwards.
     */
    public final void savePlaybackState() {
        if (controller == null || controller.getPlayerState() == null) return;
        position = controller.getPlaybackPosition();
        if (controller.getPlayerState().isPrepared() || !controller.getPlayerState().isCompleted()) {
            controller.pause();
            controller.release();
            endCardShown = true;
        }
    }

    /**
     * Clears paused so that resumeIfAllowed may act. The end-card branch runs first; then, if the
     * state reports paused, continuePlay is called through pausePlayback. Exceptions are logged,
     * not rethrown.
     */
    public void onContinue(boolean fromEndCard, PlayCallback callback) {
        try {
            paused = false;
            if (isEndCardShown()) {
                resumeIfAllowed(fromEndCard, callback);
            }
            if (isAutoPlayable()){
                pausePlayback();
            }
        } catch (Throwable e) {
            AdLogger.error("TTBaseVideoActivity", "onContinue throw Exception :" + e.getMessage());
        }
    }

    /**
     * Copies the one-entry skip map into the play-track data, adds play_type from the controller
     * and cache flag, and sends endcard_skip. Nothing is sent without a controller.
     */
    public void reportEndCardSkip(int skipType) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("vbtt_skip_type", skipType);
        if (controller != null) {
            Map<String, Object> trackPlayData = AdIdUtil.buildPlayTrackData(adData, controller.getVideoInfo(), controller.getPlayerState());
            for (Map.Entry<String, Object> entry : extra.entrySet()) {
                trackPlayData.put(entry.getKey(), entry.getValue());
            }
            trackPlayData.put("play_type",AdIdUtil.getPlayType(controller, cached));
            AdEventTracker.trackEvent(activity, adData, eventTag, "endcard_skip", controller.getTotalPlayDuration(), controller.getPlayPercent(), trackPlayData);
        }
    }

    public void setPosition(long position) {
        this.position = position;
    }

    /**
     * A pending suppressResume swallows this call and clears the flag. The callback fires with the
     * stored position only when tryResumePlayer actually issued a resume.
     */
    public void resumeWithCallback(PlayCallback callback) {
        if (skipResume.getAndSet(false)) return;
        if (tryResumePlayer() && callback != null) {
            callback.onVideoResumed(getPosition(), true);
        }
    }

    public boolean hasController() {
        return controller != null;
    }

    /**
     * Both controller classes receive the same activity, container and ad data; fullScreen alone
     * picks between them.
     */
    public void initPlayer(FrameLayout videoView, AdData adData, String eventTag, boolean fullScreen) {
        if (initialized) return;
        initialized = true;
        this.adData = adData;
        this.container = videoView;
        this.eventTag = eventTag;
        this.fullScreen = fullScreen;
        if (fullScreen) {
            controller = new LockHolder(activity, videoView, adData);
        } else {
            controller = new DeviceProfile(activity, videoView, adData);
        }
    }

    /**
     * Entries in extra overwrite same-named keys in the built track data; a null extra sends the
     * base data alone.
     */
    public void reportEvent(String tag, Map<String, Object> extra) {
        if (controller != null) {
            Map<String, Object> trackPlayData = AdIdUtil.buildPlayTrackData(adData, controller.getVideoInfo(), controller.getPlayerState());
            if (extra != null) {
                for (Map.Entry<String, Object> entry : extra.entrySet()) {
                    trackPlayData.put(entry.getKey(), entry.getValue());
                }
            }
            AdEventTracker.trackEvent(activity, adData, eventTag, tag, getTotalPlayDuration(),getPlayPercent(), trackPlayData);
            AdLogger.debug("TTBaseVideoActivity", "event tag:" + eventTag + ", TotalPlayDuration=" + getTotalPlayDuration() + ",mBasevideoController.getPct()=" + getPlayPercent());
        }
    }

    public void suppressResume() {
        skipResume.set(true);
    }

    public long getVideoDuration() {
        return controller != null ? controller.getDuration() : 0;
    }

    /**
     * True when a controller exists but has no player state, the case tryResumePlayer handles
     * through endCardShown.
     */
    public boolean isControllerDetached() {
        return controller != null && controller.getPlayerState() == null;
    }

    public void pauseController() {
        if (controller != null) {
            controller.pause();
        }
    }

    public void setMute(boolean mute) {
        if (controller != null) {
            controller.setMute(mute);
        }
    }

    /**
     * Returns the ad video's duration, or 0 when the ad data or its video is missing.
     */
    public double getPlayProgress() {
        if (adData == null || adData.getVideo() == null) return 0D;
        return adData.getVideo().getDuration();
    }

    /**
     * Returns at once when the call comes from the end card or the player was paused by
     * onPauseVideo. On API 26+ or the three listed models, where onActivityPause released the
     * player, it resumes through resumeWithCallback; elsewhere a paused state gets continuePlay.
     */
    public void resumeIfAllowed(boolean fromEndCard, PlayCallback callback) {
        if (fromEndCard || paused) return;
        if (Build.VERSION.SDK_INT >= 26 || "C8817D".equals(Build.MODEL) || "M5".equals(Build.MODEL) || "R7t".equals(Build.MODEL)) {
            resumeWithCallback(callback);
        } else if (isAutoPlayable()) {
            pausePlayback();
        }
    }

    public boolean isPlaying() {
        return controller != null && controller.getPlayerState() != null && controller.getPlayerState().isPlaying();
    }

    public long getCurrentPosition() {
        return controller != null ? controller.getCurrentPosition() : 0;
    }

    public void applyExtras(Map<String, Object> extras) {
        if (controller != null) {
            controller.setExtras(extras);
        }
    }

    public void resumePlayback() {
        if (controller != null) {
            controller.start();
        }
    }

    public boolean isControllerReady() {
        return controller != null && controller.isReady();
    }

    public long getDuration() {
        return duration;
    }

    public void setVideoUrl(String url) {
        this.videoUrl = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getTotalPlayDuration() {
        return controller != null ? controller.getTotalPlayDuration() : 0;
    }

    /**
     * Needs initPlayer to have set adData and container first. The task carries the container's
     * current width and height, which are zero if the view has not been laid out yet. Returns the
     * controller's own result, or false without a controller.
     */
    public boolean playVideo(long startMillis, boolean autoplay) {
        AdLogger.debug("TTBaseVideoActivity", "playVideo start");
        if (controller == null) {
            AdLogger.debug("TTBaseVideoActivity", "playVideo controller is Empty");
            return false;
        }
        // 本地缓存文件存在且非空时标记为已缓存
        File file = new File(CacheDirConstants.getRewardFullCacheDir(), adData.getVideo().getCacheFileName());
        if (file.exists() && file.length() > 0) {
            cached = true;
        }
        VideoCacheTask task = new VideoCacheTask();
        task.setVideoUrl(adData.getVideo().getVideoUrl());
        task.setAdId(adData.getAdId());
        task.setWidth(container.getWidth());
        task.setHeight(container.getHeight());
        task.setExtraInfo(adData.getExtraInfo());
        task.setStartPosition(startMillis);
        task.setAutoPlay(autoplay);
        task.setCacheDir(CacheDirConstants.getRewardFullCacheDir());
        task.setFileName(adData.getVideo().getCacheFileName());
        return controller.playVideo(task);
    }

    public void pausePlayback() {
        if (controller != null) {
            controller.continuePlay();
        }
    }

    /**
     * Always drops the current controller. A cache is cleared only when no videoUrl was set: the
     * client-task cache when networkAccessible is true, the loader cache otherwise.
     */
    public void preloadVideo(boolean networkAccessible) {
        releaseController();
        if (TextUtils.isEmpty(videoUrl)) {
            if (networkAccessible) {
                ConnectClientsTask.getInstance(AdConfigManager.getContext()).clearCache();
            } else {
                CacheLoader.getInstance(AdConfigManager.getContext()).clearCache();
            }
        }
    }

    public void resumeEndCard() {
        if (controller != null && controller.getPlayerState() != null) {
            controller.getPlayerState().reset();
        }
    }

    /**
     * On API 26+ and the listed models the player is saved and released. On other devices it is
     * only paused when playing, and exceptions are logged.
     */
    public void onActivityPause() {
        if (Build.VERSION.SDK_INT >= 26 || "C8817D".equals(Build.MODEL) || "M5".equals(Build.MODEL) || "R7t".equals(Build.MODEL)) {
            savePlaybackState();
            return;
        }
        try {
            if (isPlaying()) {
                controller.pause();
            }
        } catch (Throwable e) {
            AdLogger.warn("RewardFullVideoPlayerManager onPause throw Exception :" + e.getMessage());
        }
    }


    public boolean isAutoPlayable() {
        return controller != null && controller.getPlayerState() != null
                && controller.getPlayerState().isPaused();
    }

    public void setPlayerListener(VideoController.VideoControllerListener listener) {
        if (controller != null) {
            controller.setListener(listener);
        }
    }

    /**
     * Two paths resume playback. One is an existing state that is paused or stopped. The other is
     * a missing state after savePlaybackState, where endCardShown is cleared first. The cast
     * requires the controller to be a ControllerImpl. Returns whether a resume was issued.
     */
    public boolean tryResumePlayer() {
        if (this.controller != null) {
            if (this.controller.getPlayerState() != null) {
                PlayerState playerState = this.controller.getPlayerState();
                if (playerState.isPaused() || playerState.isStopped()) {
                    ((ControllerImpl) this.controller).resumePlay();
                    return true;
                }
            } else if (this.isEndCardShown()) {
                this.setEndCardShown(false);
                ((ControllerImpl) this.controller).resumePlay();
                return true;
            }
        }
        return false;
    }

    public void setEndCardShown(boolean endCardShown) {
        this.endCardShown = endCardShown;
    }

    public long getPosition() {
        return position;
    }

    /**
     * Nulls the field after release, so later calls see no controller and fall back to defaults
     * such as 0 or the saved position.
     */
    public void releaseController() {
        if (controller == null) {
            return;
        }
        controller.release();
        controller = null;
    }

    /**
     * Falls back to the saved position when there is no controller.
     */
    public long getPlaybackPosition() {
        return this.controller != null ? this.controller.getPlaybackPosition() : position;
    }

    public int getPlayPercent() {
        return (controller != null) ? controller.getPlayPercent() : 0;
    }

    /**
     * Resets the controller and starts it again at once, so playback restarts rather than staying
     * stopped.
     */
    public void stopPlayback() {
        if(controller ==null){
            return;
        }
        controller.reset();
        controller.start();

    }
    /**
     * Sets paused only when something was actually playing; the flag then blocks resumeIfAllowed
     * until onContinue clears it.
     */
    public void onPauseVideo(){
        try {
            if (this.isPlaying()) {
                paused = true;
                pauseController();
            }
        } catch (Throwable e) {
            AdLogger.error("TTBaseVideoActivity", "onPause throw Exception :" + e.getMessage());
        }
    }
}
