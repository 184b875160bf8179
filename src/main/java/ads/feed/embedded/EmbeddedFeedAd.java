/*
 * Wraps a feed ad record, builds a NativeVideoTsView for video ads, and relays the view's load,
 * progress, error and interaction callbacks to one optional VideoAdListener. Both constructors
 * decide autoplay once, through updateAdState, from the policy for the sdkId parsed from the ad's
 * ext info and the network at that moment. getAdView later reads the resulting canAutoPlay and
 * autoPlayPending fields. Playback status from the view is copied into playState, which
 * getPlayState exposes. Every callback does nothing until setVideoAdListener supplies a listener.
 */
package ads.feed.embedded;

import sdk.openad.core.common.util.NetworkUtils;
import renbezo.core.sdk.ads.video.AdData;
import sdk.openad.core.main.engine.SdkContext;
import sdk.openad.core.main.engine.nativead.BaseNativeAd;
import sdk.openad.core.main.engine.video.listener.VideoListeners;
import sdk.openad.core.main.player.state.PlayStateProvider;
import sdk.openad.core.main.player.state.VideoPlayState;
import sdk.openad.core.main.utils.AdUtils;
import sdk.openad.core.main.utils.ClickUtils;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;

public class EmbeddedFeedAd extends BaseNativeAd implements TTFeedAd, VideoListeners.LoadListener, VideoListeners.InteractionListener, PlayStateProvider {

    /**
     * Set true by policy 4; for ad type 5, getAdView then takes the autoplay flag from adSlot
     * instead of canAutoPlay.
     */
    public boolean autoPlayPending = false;

    public VideoAdListener videoAdListener;

    public VideoPlayState playState;

    /**
     * Defaults to true and stays true when the policy matches none of the handled values.
     */
    public boolean canAutoPlay = true;

    public int adType;

    /**
     * Null when the three-argument constructor is used.
     */
    public AdSlot adSlot;

    /**
     * Parsed once in the constructor and reused by getAdView for the mute setting.
     */
    public int sdkId;

    public EmbeddedFeedAd(@NonNull Context context, @NonNull AdData newData, int feedAdType) {
        super(context, newData, feedAdType);
        this.adType = feedAdType;
        this.playState = new VideoPlayState();
        sdkId = AdUtils.parseSdkId(adData.getExtInfo());
        // Autoplay state is fixed from the network at construction time; a later network change
        // has no effect unless updateAdState is called again.
        updateAdState(sdkId);
        setEventTag("embeded_ad");
    }

    public EmbeddedFeedAd(@NonNull Context context, @NonNull AdData newData, int feedAdType, AdSlot adSlot) {
        super(context, newData, feedAdType);
        this.adType = feedAdType;
        this.adSlot = adSlot;
        this.playState = new VideoPlayState();
        sdkId = AdUtils.parseSdkId(adData.getExtInfo());
        updateAdState(sdkId);
        setEventTag("embeded_ad");
    }


    @Override
    public void onVideoError(int errorCode, int extraCode) {
        // Without a listener, errors from the view are dropped silently.
        if (videoAdListener != null) {
            videoAdListener.onVideoError(errorCode, extraCode);
        }
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        if (videoAdListener != null) {
            videoAdListener.onProgressUpdate(current, duration);
        }
    }

    // 按自动播放策略与当前网络类型设置自动播放状态
    public final void updateAdState(int sdkId) {
        // Policy 3 turns autoplay off, 1 allows only Wi-Fi, 2 allows 4G, Wi-Fi or 5G, and 5 allows
        // Wi-Fi or 5G; on other networks these turn autoplay off. Policy 4 defers the decision.
        // Unknown policies leave the field defaults (canAutoPlay true, autoPlayPending false) unchanged.
        int adState = SdkContext.getSettings().getAutoPlayPolicy(sdkId);
        // Worked example: with policy 1 on a cellular connection, only canAutoPlay changes (to
        // false), and autoPlayPending keeps its previous value.
        if (3 == adState) {
            autoPlayPending = false;
            canAutoPlay = false;
        } else if (1 == adState) {
            if (NetworkUtils.isWifi(context)) {
                autoPlayPending = false;
                canAutoPlay = true;
            } else {
                // autoPlayPending is not touched here, so it stays false unless something set it
                // earlier.
                canAutoPlay = false;
            }
        } else if (2 == adState) {
            if (NetworkUtils.is4G(context) || NetworkUtils.isWifi(context) || NetworkUtils.is5G(context)) {
                autoPlayPending = false;
                canAutoPlay = true;
            } else {
                canAutoPlay = false;
            }
        } else if (4 == adState) {
            // canAutoPlay is left as it was, true by default, and is ignored by getAdView when ad
            // type is 5.
            autoPlayPending = true;
        } else if (5 == adState) {
            // This branch changes only canAutoPlay and leaves autoPlayPending as it was.
            if (NetworkUtils.isWifi(context) || NetworkUtils.is5G(context)) {
                canAutoPlay = true;
            } else {
                canAutoPlay = false;
            }
        }
    }

    @Override
    public void onVideoAdComplete() {
        if (videoAdListener != null) {
            // Passes this ad so a listener shared by several ads can tell which one completed.
            videoAdListener.onVideoAdComplete(this);
        }
    }

    @Override
    public void onVideoLoad() {
        if (videoAdListener != null) {
            videoAdListener.onVideoLoad(this);
        }
    }

    @Override
    public void onVideoAdPaused() {
        if (videoAdListener != null) {
            videoAdListener.onVideoAdPaused(this);
        }
    }

    @Override
    public VideoPlayState getPlayState() {
        return playState;
    }

    @Override
    public void onVideoAdStartPlay() {
        if (videoAdListener != null) {
            videoAdListener.onVideoAdStartPlay(this);
        }
    }

    @Override
    public View getAdView() {
        if (adData == null || context == null) {
            return null;
        }
        NativeVideoTsView adVideoView = null;
        try {
            if (AdData.isVideoAd(adData)) {
                adVideoView = new NativeVideoTsView(context, adData);
                // A click listener is attached only when ClickUtils allows video clicks, and
                // clicks are forwarded only if clickHandler is set.
                if (ClickUtils.isVideoClickEnabled(adData)) {
                    adVideoView.setVideoAdClickListener(new NativeVideoTsView.I1I() {
                        @Override
                        public void IL1Iii(View view, int source) {
                            if (clickHandler != null) {
                                clickHandler.handleClick(view, source);
                            }
                        }
                    });
                }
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
                // Worked example: with ad type 5 and autoPlayPending true, the slot's isAutoPlay()
                // decides; with autoPlayPending false, canAutoPlay decides. FeedAdLoader always
                // uses type 5 and passes its AdSlot.
                if (5 == adType) {
                    adVideoView.setIsAutoPlay(autoPlayPending ? adSlot.isAutoPlay() : canAutoPlay);
                } else {
                    adVideoView.setIsAutoPlay(canAutoPlay);
                }
                // Mute follows the current settings for the sdkId parsed at construction.
                adVideoView.setIsQuiet(SdkContext.getSettings().isMuted(sdkId));

            }
        } catch (Exception e) {
            // Any exception during setup discards the view, so the caller gets null instead of an
            // exception.
            adVideoView = null;
        }
        if (AdData.isVideoAd(adData)) {
            // The view is returned only for video ads and only when I丨iL(0, true, false) returns
            // true.
            if (adVideoView != null && adVideoView.I丨iL(0, true, false)) {
                return adVideoView;
            }
        }
        return null;
    }

    @Override
    public double getVideoDuration() {
        // Reports 0 when there is no ad data or no video info, instead of failing.
        if (adData == null || adData.getVideoInfo() == null) {
            return 0;
        }
        return adData.getVideoInfo().getDuration();
    }

    @Override
    public void onVideoAdContinuePlay() {
        if (videoAdListener != null) {
            videoAdListener.onVideoAdContinuePlay(this);
        }
    }

    @Override
    public void setVideoAdListener(VideoAdListener listener) {
        // Replaces any earlier listener; passing null stops forwarding.
        this.videoAdListener = listener;
    }

    @Override
    public void setEventTag(String tag) {
        super.setEventTag(tag);
    }
}
