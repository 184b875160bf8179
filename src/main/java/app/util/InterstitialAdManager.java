/*
 * Manages one interstitial ad slot over three ad networks, choosing the network from the
 * adPosition resource id: "2" is Facebook, "3" the Colony path, "5" IronSource, and "4", any other
 * id, a disabled slot or a null position only end the flow. Callers load first with loadAd2 or a
 * network load method, may ask checkReady, then call showAd with a token. The token is stored in
 * SessionState.token, and it keys both the per-token position lookup and the last-show timestamp
 * in PrefsHelper that enforces a display interval. A show path either hands off to the network's
 * display call or calls dismissListener at once, and the network close callbacks call it again
 * later. With autoReload set, a close or a failed show makes the same network load again.
 */
package app.util;

import core.app.common.config.SessionState;

import Zenrivan.ILil.IL1Iii.ILL_2;
import Zenrivan.ILil.IL1Iii.ILil;
import Zenrivan.ILil.IL1Iii.LlLI1_2;
import Zenrivan.ILil.IL1Iii.Zenrivan_2;
import Zenrivan.ILil.IL1Iii.iIu4e28LLL1;

import app.user.model.UserPrefs;

import app.util.prefs.PrefsHelper;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.sky.sea.net.response.AdListPositionResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * 插屏广告管理类（包含AdColony广告，Facebook广告，IronSource广告）
 */
public class InterstitialAdManager {
    /**
     * Context for creating ads and showing toasts, and the thread target for IronSource close and
     * show-failure callbacks.
     */
    public Activity activity;
    /**
     * Replaced on each loadFacebookAd call; stays null until the first Facebook load.
     */
    public InterstitialAd facebookAd;
    /**
     * Set only when a Colony request fills, so showColonyAd dismisses at once and checkReady
     * reports false until then.
     */
    public ILL_2 colonyAd;
    /**
     * May be null; every call site checks it before calling dismiss.
     */
    public DismissListener dismissListener;

    /**
     * When true, load, fill, error and play events appear as long toasts; it has no other effect.
     */
    public boolean debug = false;
    //是否自动加载广告
    public boolean autoReload = false;

    /**
     * Supplies the network ids; when null, the load methods use the fallback id fields below, and
     * showAd, loadAd2 and checkReady treat the slot as unavailable.
     */
    public AdListPositionResponse adPosition;

    /**
     * Fallback ids, read only when adPosition is null.
     */
    public String facebookPlacementId = "YOUR_FACEBOOK_PLACEMENT_ID";
    public String colonyAppId = "YOUR_ADCOLONY_APP_ID";
    public String colonyZoneId = "YOUR_ADCOLONY_ZONE_ID";

    /**
     * Nothing is loaded here; call loadAd2 or a network load method before showAd.
     */
    public InterstitialAdManager(Activity activity, AdListPositionResponse adPosition, boolean autoReload, DismissListener listener) {
        this.activity = activity;
        this.adPosition = adPosition;
        this.autoReload = autoReload;
        this.dismissListener = listener;
    }

    public final void loadFacebookAd() {
        if (debug) {
            ToastUtils.showLongToastText(activity, "Facebook" + "loadFaceBookAd");
        }

        // Destroy the earlier instance before replacing it so a repeated load does not leave two
        // Facebook ads alive.
        if (facebookAd != null) {
            facebookAd.destroy();
            facebookAd = null;
        }
        String placementId;
        if (adPosition != null) {
            placementId = adPosition.getAdrespositionid();
        } else {
            placementId = this.facebookPlacementId;
        }
        facebookAd = new InterstitialAd(activity, placementId);
        facebookAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads through the field, so it acts on whichever instance the field holds when
                // the ad closes.
                if (autoReload) {
                    facebookAd.loadAd();
                }
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (debug) {
                    ToastUtils.showLongToastText(activity, "Facebook" + adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (debug) {
                    ToastUtils.showLongToastText(activity, "Facebook" + ad.getPlacementId());
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Loading is asynchronous; showFacebookAd and checkReady later test isAdLoaded and
        // isAdInvalidated instead of waiting here.
        facebookAd.loadAd();
    }


    public final void loadColonyAd() {
        if (debug) {
            ToastUtils.showLongToastText(activity, "AdColony" + "loadAdColony");
        }
        String appId;
        if (adPosition != null) {
            appId = adPosition.getAdresappid();
        } else {
            appId = this.colonyAppId;
        }
        String zoneId;
        // The zone id comes from the same getAdrespositionid value that Facebook uses as its
        // placement id; only the app id has its own getter.
        if (adPosition != null) {
            zoneId = adPosition.getAdrespositionid();
        } else {
            zoneId = this.colonyZoneId;
        }

        // The options carry the user's open id and fixed settings and go, with the app and zone
        // ids, to the configure call before the request is made below.
        iIu4e28LLL1 adOptions = new iIu4e28LLL1();
        adOptions.llliI(UserPrefs.getOpenId());
        adOptions.Lil("1");
        adOptions.LlLI1(true);
        adOptions.ll丨L1ii(true);
        ILil.IL丨丨l(activity, adOptions, appId, zoneId);

        Zenrivan_2 listener = new Zenrivan_2() {
            @Override
            public void onRequestFilled(ILL_2 adInstance) {
                colonyAd = adInstance;
                if (debug) {
                    ToastUtils.showLongToastText(activity, "AdColony" + "onRequestFilled");
                }
            }

            @Override
            public void onRequestNotFilled(LlLI1_2 adZone) {
                super.onRequestNotFilled(adZone);
                if (debug) {
                    ToastUtils.showLongToastText(activity, "AdColony" + "onRequestNotFilled");
                }
            }

            @Override
            public void onClosed(ILL_2 ad) {
                super.onClosed(ad);
                if (autoReload) {
                    // Re-requests the same zone with this same listener, so the next fill again
                    // overwrites colonyAd.
                    ILil.I11L(zoneId, this);
                }
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }
            }

            @Override
            public void onExpiring(ILL_2 adInstance) {
                super.onExpiring(adInstance);
                // Without autoReload, colonyAd keeps pointing at the expiring instance and no new
                // request is made.
                if (autoReload) {
                    ILil.I11L(zoneId, this);
                }
            }
        };

        //Ad loading
        ILil.I11L(zoneId, listener);
    }

    /**
     * Frees the Facebook and Colony instances; IronSource is driven only through static calls, so
     * nothing here touches it.
     */
    public void release() {
        if (facebookAd != null) {
            facebookAd.destroy();
        }

        if (colonyAd != null) {
            colonyAd.Lil();
        }
    }

    public final void showFacebookAd() {

        // Same readiness test as the "2" branch of checkReady.
        if (facebookAd != null && facebookAd.isAdLoaded() && !facebookAd.isAdInvalidated()) {
            if (debug) {
                ToastUtils.showLongToastText(activity, "Facebook" + "adplay");
            }

            AdListPositionResponse adPos = AdPositionHelper.getAdPosition(SessionState.token);
            String showTimeKey = "interstitialAd_showTime_" + SessionState.token;
            long showTime = PrefsHelper.getLong(showTimeKey, 0L);
            long timeDiff = System.currentTimeMillis() - showTime;
            // Minutes to milliseconds: an interval of 5 gives 300000, so a show 2 minutes (120000
            // ms) after the last one dismisses instead; with no stored time the default 0 makes
            // timeDiff huge, so the first show passes, and a null position gives interval 0, so no
            // limit.
            int displayInterval = adPos == null ? 0 : adPos.getDisplayinterval() * 60 * 1000;
            if (timeDiff < displayInterval) {
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }

                return;
            }

            // The timestamp is written only when show() returns true, so a failed show does not
            // start the interval.
            if (!facebookAd.show()) {
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }

                if (facebookAd != null && autoReload) {
                    facebookAd.loadAd();
                }
            } else {
                PrefsHelper.putLong(showTimeKey, System.currentTimeMillis());
            }
        } else {
            if (dismissListener != null) {
                dismissListener.dismiss();
            }

            if (facebookAd != null && autoReload) {
                facebookAd.loadAd();
            }
        }
    }


    /**
     * The token is stored first because every show path reads SessionState.token for the interval
     * lookup and key.
     */
    public void showAd(String token) {
        SessionState.token = token;

        if (adPosition != null) {
            // The enable flag must be non-null, since equals is called on it directly.
            if (adPosition.getEnableflag().equals("1")) {
                if ("3".equals(adPosition.getAdresourceid())) {
                    showColonyAd();
                } else if ("4".equals(adPosition.getAdresourceid())) {
                    if (dismissListener != null) {
                        dismissListener.dismiss();
                    }
                } else if ("2".equals(adPosition.getAdresourceid())) {
                    showFacebookAd();
                } else if ("5".equals(adPosition.getAdresourceid())) { //ironsource
                    showIronSourceAd();
                } else {
                    if (dismissListener != null) {
                        dismissListener.dismiss();
                    }
                }
            } else {
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }
            }
        } else {
            if (dismissListener != null) {
                dismissListener.dismiss();
            }
        }
    }


    /**
     * Mirrors the dispatch in showAd, but "4", unknown ids and a disabled slot load nothing.
     */
    public void loadAd2() {
        if (adPosition != null) {
            if (adPosition.getEnableflag().equals("1")) {
                if ("3".equals(adPosition.getAdresourceid())) {
                    loadColonyAd();
                } else if ("4".equals(adPosition.getAdresourceid())) {
                } else if ("2".equals(adPosition.getAdresourceid())) {//Facebook
                    loadFacebookAd();
                } else if ("5".equals(adPosition.getAdresourceid())) {//ironsource
                    loadIronSourceAd();
                }
            }
        }
    }


    /**
     * Calls the callback exactly once: true only when the selected network reports a ready ad,
     * otherwise false, followed by loadAd2 when autoReload is set.
     */
    public void checkReady(ResultCallback2 callback) {
        if (adPosition != null) {
            if (adPosition.getEnableflag().equals("1")) {
                if ("3".equals(adPosition.getAdresourceid())) {
                    if (colonyAd != null && !colonyAd.I11li1()) {
                        callback.onResult(true);
                        return;
                    }
                } else if ("5".equals(adPosition.getAdresourceid())) {//ironsource
                    if (com.ironsource.mediationsdk.IronSource.isInterstitialReady()) {
                        callback.onResult(true);
                        return;
                    }
                } else if ("4".equals(adPosition.getAdresourceid())) {
                    // Returns false without falling through, so "4" never triggers a reload.
                    callback.onResult(false);
                    return;
                } else if ("2".equals(adPosition.getAdresourceid())) {//Facebook
                    if (facebookAd != null && facebookAd.isAdLoaded() && !facebookAd.isAdInvalidated()) {
                        callback.onResult(true);
                        return;
                    }
                }
            }
        }

        callback.onResult(false);
        if (autoReload) {
            loadAd2();
        }
    }


    /**
     * Each call replaces the listener set through the static IronSource setter, so IronSource
     * events reach the activity and dismissListener of the manager that loaded last.
     */
    public final void loadIronSourceAd() {
        //set consent before running IronSource init method
        IronSource.setConsent(true);
        String userId = UserPrefs.getOpenId();
        // The open id must be non-null here; an empty id just skips the dynamic user id.
        if (!userId.isEmpty()) {
            IronSource.setDynamicUserId(userId);
        }
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                if (debug) {
                    ToastUtils.showLongToastText(activity, "IronSource" + "onInterstitialAdReady");
                }
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                if (debug) {
                    ToastUtils.showLongToastText(activity, "IronSource" + "onInterstitialAdLoadFailed");
                }
            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {
                if (activity != null) {
                    // Dismiss and reload are posted to the UI thread. Without a dismiss listener,
                    // the token goes to EventBus.getDefault() instead.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dismissListener != null) {
                                dismissListener.dismiss();
                            } else {
                                EventBus.getDefault().post(SessionState.token);
                            }

                            if (autoReload) {
                                com.ironsource.mediationsdk.IronSource.loadInterstitial();
                            }
                        }
                    });
                }
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                // A failed show only dismisses, with no reload, and only while the activity is not
                // finishing.
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dismissListener != null) {
                                dismissListener.dismiss();
                            }
                        }
                    });
                }
            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });

        try {
            Boolean isReady = com.ironsource.mediationsdk.IronSource.isInterstitialReady();
            // When an ad is already ready, init and load are skipped, but the listener above has
            // still been replaced.
            if (isReady) {
                return;
            }

            com.ironsource.mediationsdk.IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", com.ironsource.mediationsdk.IronSource.AD_UNIT.INTERSTITIAL);

            com.ironsource.mediationsdk.IronSource.loadInterstitial();
        } catch (Exception ex) {
        }
    }

    /**
     * Uses the same per-token display interval as the Facebook and Colony paths; see the worked
     * example in showFacebookAd.
     */
    public final void showIronSourceAd() {
        AdListPositionResponse adPos = AdPositionHelper.getAdPosition(SessionState.token);
        String showTimeKey = "interstitialAd_showTime_" + SessionState.token;
        long showTime = PrefsHelper.getLong(showTimeKey, 0L);
        long timeDiff = System.currentTimeMillis() - showTime;
        int displayInterval = adPos == null ? 0 : adPos.getDisplayinterval() * 60 * 1000;
        if (timeDiff < displayInterval) {
            if (dismissListener != null) {
                dismissListener.dismiss();
            }

            return;
        }

        if (com.ironsource.mediationsdk.IronSource.isInterstitialReady()) {
            // The timestamp is written right after the show request, before any show-failure
            // callback, so a show that fails later still starts the interval.
            IronSource.showInterstitial(adPosition.getAdrespositionid());
            PrefsHelper.putLong(showTimeKey, System.currentTimeMillis());
        } else {
            if (dismissListener != null) {
                dismissListener.dismiss();
            }

            if (autoReload) {
                com.ironsource.mediationsdk.IronSource.loadInterstitial();
            }
        }
    }


    /**
     * With no filled Colony ad it dismisses without requesting one, unlike the not-ready path
     * below, which reloads when autoReload is set.
     */
    public final void showColonyAd() {
        if (colonyAd != null) {
            if (debug) {
                ToastUtils.showLongToastText(activity, "AdColony" + "adplay");
            }

            AdListPositionResponse adPos = AdPositionHelper.getAdPosition(SessionState.token);
            String showTimeKey = "interstitialAd_showTime_" + SessionState.token;
            long showTime = PrefsHelper.getLong(showTimeKey, 0L);
            long timeDiff = System.currentTimeMillis() - showTime;
            int displayInterval = adPos == null ? 0 : adPos.getDisplayinterval() * 60 * 1000;
            if (timeDiff < displayInterval) {
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }

                return;
            }

            // A false result dismisses and, with autoReload, starts a fresh loadColonyAd; a true
            // result records the show time.
            if (!colonyAd.llliI()) {
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }

                if (autoReload) {
                    loadColonyAd();
                }
            } else {
                PrefsHelper.putLong(showTimeKey, System.currentTimeMillis());
            }
        } else {
            if (dismissListener != null) {
                dismissListener.dismiss();
            }
        }
    }


    /**
     * The caller's signal that the ad flow is over, whether an ad was shown and closed or none
     * could be shown.
     */
    public interface DismissListener {
        void dismiss();
    }

    /**
     * Receives the readiness answer from checkReady.
     */
    public interface ResultCallback2 {
        void onResult(boolean success);
    }
}
