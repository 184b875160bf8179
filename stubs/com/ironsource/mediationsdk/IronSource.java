// Stand-in for the ironSource mediation SDK (com.ironsource), which no registry serves: only what this app calls.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK facade. No request leaves the device and no ad screen opens: once a unit is
 * initialised its ads are available, and showing one reports, on the main thread, the events
 * the real SDK would send for a watched ad (opened, started, ended, rewarded, closed; or opened
 * and closed for an interstitial or the offerwall).
 */
public class IronSource {

    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER
    }

    /** Reward granted by every rewarded-video placement of the stand-in. */
    public static final String REWARD_NAME = "Coins";
    public static final int REWARD_AMOUNT = 1;

    private static final EnumSet<AD_UNIT> initializedUnits = EnumSet.noneOf(AD_UNIT.class);
    private static final Map<String, String> rewardedVideoServerParameters = new HashMap<>();
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static OfferwallListener offerwallListener;
    private static boolean rewardedVideoAvailable;
    private static boolean interstitialReady;
    private static boolean consent;
    private static String dynamicUserId;
    private static Activity resumedActivity;

    /**
     * Only records the units and makes rewarded video and the offerwall available at once; the
     * activity is ignored and no request leaves the device, unlike the real SDK, which fetches its
     * configuration over the network first.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        if (TextUtils.isEmpty(appKey) || adUnits == null) {
            return;
        }
        for (AD_UNIT unit : adUnits) {
            if (!initializedUnits.add(unit)) {
                continue;
            }
            if (unit == AD_UNIT.REWARDED_VIDEO) {
                setRewardedVideoAvailable(true);
            } else if (unit == AD_UNIT.OFFERWALL) {
                post(() -> {
                    if (offerwallListener != null) {
                        offerwallListener.onOfferwallAvailable(true);
                    }
                });
            }
        }
    }

    /**
     * Only stored here; the real SDK passes consent on to the mediated networks.
     */
    public static void setConsent(boolean given) {
        consent = given;
    }

    public static void setDynamicUserId(String userId) {
        dynamicUserId = userId;
    }

    /**
     * Only remembers the activity; the real SDK forwards the lifecycle to its network adapters.
     */
    public static void onResume(Activity activity) {
        resumedActivity = activity;
    }

    public static void onPause(Activity activity) {
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    // ---------------- rewarded video ----------------

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setRewardedVideoServerParameters(Map<String, String> params) {
        if (params != null) {
            rewardedVideoServerParameters.putAll(params);
        }
    }

    public static void clearRewardedVideoServerParameters() {
        rewardedVideoServerParameters.clear();
    }

    public static boolean isRewardedVideoAvailable() {
        return initializedUnits.contains(AD_UNIT.REWARDED_VIDEO) && rewardedVideoAvailable;
    }

    /** Plays the video to its end: opened, started, ended, rewarded, closed; then the next one is ready. */
    public static void showRewardedVideo(String placementName) {
        if (!isRewardedVideoAvailable()) {
            post(() -> {
                if (rewardedVideoListener != null) {
                    rewardedVideoListener.onRewardedVideoAdShowFailed(
                            new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show"));
                }
            });
            return;
        }
        setRewardedVideoAvailable(false);
        final Placement placement = new Placement(1, TextUtils.isEmpty(placementName) ? "DefaultRewardedVideo" : placementName,
                TextUtils.isEmpty(placementName), REWARD_NAME, REWARD_AMOUNT, null);
        // All five callbacks run in one posted task and no ad screen opens, unlike the real SDK,
        // which shows a full-screen ad and reports closed only when the user dismisses it;
        // availability is set back to true at once.
        post(() -> {
            RewardedVideoListener listener = rewardedVideoListener;
            if (listener != null) {
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoAdStarted();
                listener.onRewardedVideoAdEnded();
                listener.onRewardedVideoAdRewarded(placement);
                listener.onRewardedVideoAdClosed();
            }
        });
        setRewardedVideoAvailable(true);
    }

    private static void setRewardedVideoAvailable(final boolean available) {
        if (rewardedVideoAvailable == available) {
            return;
        }
        rewardedVideoAvailable = available;
        post(() -> {
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAvailabilityChanged(available);
            }
        });
    }

    // ---------------- interstitial ----------------

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        post(() -> {
            if (initializedUnits.contains(AD_UNIT.INTERSTITIAL)) {
                interstitialReady = true;
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdReady();
                }
            } else if (interstitialListener != null) {
                interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(508, "Init not called"));
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placementName) {
        // Opened, succeeded and closed arrive in one task with no screen shown; the real SDK
        // reports closed only after the user dismisses the ad.
        final boolean ready = interstitialReady;
        interstitialReady = false;
        post(() -> {
            InterstitialListener listener = interstitialListener;
            if (listener == null) {
                return;
            }
            if (ready) {
                listener.onInterstitialAdOpened();
                listener.onInterstitialAdShowSucceeded();
                listener.onInterstitialAdClosed();
            } else {
                listener.onInterstitialAdShowFailed(
                        new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show"));
            }
        });
    }

    // ---------------- offerwall ----------------

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static boolean isOfferwallAvailable() {
        return initializedUnits.contains(AD_UNIT.OFFERWALL);
    }

    /** Opens and closes the wall; the stand-in has no offers, so nothing is credited. */
    public static void showOfferwall() {
        final boolean available = isOfferwallAvailable();
        post(() -> {
            OfferwallListener listener = offerwallListener;
            if (listener == null) {
                return;
            }
            if (available) {
                listener.onOfferwallOpened();
                listener.onOfferwallClosed();
            } else {
                listener.onOfferwallShowFailed(new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "Offerwall not available"));
            }
        });
    }

    // ---------------- banner ----------------

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    /** Fills the layout with a plain "Sponsored" label once the banner unit is initialised. */
    public static void loadBanner(final IronSourceBannerLayout banner, String placementName) {
        post(() -> {
            if (banner == null || banner.destroyed) {
                return;
            }
            if (!initializedUnits.contains(AD_UNIT.BANNER)) {
                if (banner.getBannerListener() != null) {
                    banner.getBannerListener().onBannerAdLoadFailed(new IronSourceError(606, "No banner fill"));
                }
                return;
            }
            // This stub shows a grey label where the real SDK shows an ad loaded from a network.
            banner.removeAllViews();
            TextView label = new TextView(banner.getContext());
            label.setText("Sponsored");
            label.setGravity(Gravity.CENTER);
            label.setBackgroundColor(Color.LTGRAY);
            int height = (int) (banner.getSize().getHeight() * banner.getResources().getDisplayMetrics().density);
            banner.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
            banner.setOnClickListener(v -> {
                if (banner.getBannerListener() != null) {
                    banner.getBannerListener().onBannerAdClicked();
                }
            });
            if (banner.getBannerListener() != null) {
                banner.getBannerListener().onBannerAdLoaded();
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner != null) {
            banner.destroyed = true;
            banner.removeAllViews();
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
