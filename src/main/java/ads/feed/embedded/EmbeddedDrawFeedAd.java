/*
 * Wraps a draw-stream ad record in a NativeDrawVideoTsView and configures autoplay, mute,
 * interrupt, pause-icon and draw-listener settings at the moment getAdView is called. The setters
 * only store values in public fields, and getAdView reads them while building the view, so they
 * must be called before getAdView to affect it. Each getAdView call creates a new view. Autoplay
 * is recomputed by shouldAutoPlay from the autoplay policy for the ad's sdkId and the current
 * network, not taken from the inherited canAutoPlay field. Playback status reported by the view is
 * copied into the inherited playState.
 */
package ads.feed.embedded;

import sdk.openad.core.common.util.NetworkUtils;
import renbezo.core.sdk.ads.video.AdData;
import sdk.openad.core.main.engine.SdkContext;
import sdk.openad.core.main.utils.AdUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeDrawVideoTsView;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;

public class EmbeddedDrawFeedAd extends EmbeddedFeedAd implements TTDrawFeedAd {

    public TTDrawFeedAd.DrawVideoListener drawVideoListener;

    public Bitmap pauseIcon;

    /**
     * Kept between 20 and 200 inclusive when set through setPauseIcon, which calls clampIconSize
     * after storing it.
     */
    public int pauseIconSize;

    /**
     * Passed to the view by getAdView, so a change only affects views built afterwards.
     */
    public boolean canInterruptPlay;

    public EmbeddedDrawFeedAd(@NonNull Context context, @NonNull AdData newData, int feedAdType) {
        super(context, newData, feedAdType);
        setEventTag("embeded_ad");
    }


    // 按自动播放策略与当前网络类型判断是否自动播放
    public final boolean shouldAutoPlay(int sdkId) {
        // Unlike updateAdState, unmatched policies (including 4) return false, so autoplay
        // defaults to off.
        int adState = SdkContext.getSettings().getAutoPlayPolicy(sdkId);
        // Worked example: policy 1 on a 4G connection returns false, and policy 2 on the same
        // connection returns true.
        if (3 == adState) {
            return false;
        } else if (1 == adState) {
            return NetworkUtils.isWifi(context);
        } else if (2 == adState) {
            return NetworkUtils.is4G(context) || NetworkUtils.isWifi(context) || NetworkUtils.is5G(context);
        } else if (5 == adState) {
            return NetworkUtils.isWifi(context) || NetworkUtils.is5G(context);
        }
        return false;
    }

    @Override
    public View getAdView() {
        // With no ad data or context there is nothing to build, so the caller gets null.
        if (adData == null || context == null) {
            return null;
        }
        NativeDrawVideoTsView adVideoView = null;
        try {
            if (AdData.isVideoAd(adData)) {
                adVideoView = new NativeDrawVideoTsView(context, adData);
                // Mirrors every status report into the shared playState, so getPlayState reflects
                // the most recent values from the last view built.
                adVideoView.setControllerStatusCallBack(new NativeVideoTsView.ILil() {
                    @Override
                    public void IL1Iii(boolean isPlaying, long playTime, long totalTime, long loadTime, boolean isUpdatePlayBtn) {
                        playState.isPlaying = isPlaying;
                        playState.playTime = playTime;
                        playState.totalTime = totalTime;
                        playState.loadTime = loadTime;
                        playState.isUpdatePlayBtn = isUpdatePlayBtn;
                    }
                });
                adVideoView.setVideoAdLoadListener(this);
                adVideoView.setVideoAdInteractionListener(this);
                // The sdkId is parsed again from the ext info on each call, so autoplay and mute
                // follow the settings and network at view-build time.
                int sdkId = AdUtils.parseSdkId(adData.getExtInfo());
                adVideoView.setIsAutoPlay(shouldAutoPlay(sdkId));
                adVideoView.setIsQuiet(SdkContext.getSettings().isMuted(sdkId));
                adVideoView.setCanInterruptVideoPlay(canInterruptPlay);
                // llI is called only when a pause icon has been set, using the size already
                // clamped by setPauseIcon.
                if (pauseIcon != null) {
                    adVideoView.llI(pauseIcon, pauseIconSize);
                }
                adVideoView.setDrawVideoListener(drawVideoListener);
            }
        } catch (Exception e) {
            adVideoView = null;
        }
        if (AdData.isVideoAd(adData)) {
            // The view is returned only for video ads and only when I丨iL(0, true, false) returns
            // true; otherwise the result is null.
            if (adVideoView != null && adVideoView.I丨iL(0, true, false)) {
                return adVideoView;
            }
        }
        return null;
    }

    /**
     * Worked example: 250 becomes 200, 5 and 20 both become 20, and 100 is unchanged, so the
     * result always lies in 20 to 200.
     */
    public final void clampIconSize() {
        if (pauseIconSize >= 200) {
            pauseIconSize = 200;
            return;
        }
        int minSize = 20;
        if (pauseIconSize <= minSize) {
            pauseIconSize = 20;
        }
    }


    @Override
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        canInterruptPlay = canInterruptVideoPlay;
    }

    @Override
    public void setDrawVideoListener(DrawVideoListener listener) {
        drawVideoListener = listener;
    }

    @Override
    public void setPauseIcon(Bitmap bitmap, int size) {
        pauseIcon = bitmap;
        pauseIconSize = size;
        // Clamping runs after the size is stored, so an out-of-range size is never kept.
        clampIconSize();
    }

    @Override
    public void setEventTag(String tag) {
        super.setEventTag(tag);
    }
}
