/*
 * Holds the shared state for a full-screen ad's interaction overlay: the activity, ad data and
 * video size passed to the constructor, plus the style type, scale ratio, title and download
 * listener set later through final setters. Subclasses read these fields when they build the
 * overlay view and when they decide which player controls and holder views to show. In the
 * subclass shown, addInteractionView reads the setter fields, so the setters need to run before
 * it.
 */
package ads.interaction.fullscreen.controller;

import renbezo.core.sdk.ads.video.AdData;
import renbezo.core.sdk.ads.video.AdDownloadListener;
import app.reward.fullscreen.player.VideoControlPanel;
import ads.sdk.core.component.reward.player.holder.AdViewHolder;

import android.app.Activity;
import android.widget.FrameLayout;

public abstract class BaseInteractionController {
    public AdData adModel;              // 广告数据

    public Activity activity;           // 上下文

    public int videoWidth;              // 视频宽
    public int videoHeight;             // 视频高
    public int interactionType;         // 交互样式
    public float scaleRatio;            // 播放器缩放比例
    public String adTitle;              // 广告标题
    public AdDownloadListener listener; // 下载监听器

    /**
     * Only the four constructor values are set here. interactionType, scaleRatio, adTitle and
     * listener keep their defaults of 0, 0, null and null until their setters are called.
     */
    public BaseInteractionController(Activity activity, AdData adModel, int width, int height) {
        this.activity = activity;
        this.adModel = adModel;
        this.videoWidth = width;
        this.videoHeight = height;
    }

    public final void setInteractionType(int type) { this.interactionType = type; }
    public final void setScaleRatio(float ratio) { this.scaleRatio = ratio; }
    public final void setAdTitle(String title) { this.adTitle = title; }
    public final void setListener(AdDownloadListener listener) {  this.listener = listener; }

    // 默认不提供静音回调
    public MuteCallback createMuteListener() {
        // Returning null means there is no mute handler, so callers get null unless a subclass
        // overrides this.
        return null;
    }
    /** 决定控件的显隐与状态 */
    public abstract void updateControls(VideoControlPanel controller, AdViewHolder holder);

    /** 往Container里加交互样式 View */
    public abstract void addInteractionView(FrameLayout container);
    /** 决定是否显示交互样式 */
    public abstract boolean isShowingInteraction();

    /**
     * Tells whether the overlay may be shown. The subclass shown gives the same answer here as it
     * does for isShowingInteraction.
     */
    public abstract boolean canShowInteraction();
    // 静音状态切换回调
    public interface MuteCallback { void setMuted(boolean isMute); }
}
