package app.util;

import android.app.Activity;

import app.ads.data.AdInstance;
import app.ads.data.AdListener2;
import app.ads.data.AdOptions;
import app.ads.data.AdRequestError;
import app.ads.data.AdRewardCallback;
import app.ads.data.AdService;
import app.ads.data.AdTargeting;
import app.ads.data.RewardResult;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import com.lxj.xpopup.XPopup;
import app.user.model.UserPrefs;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lxj.xpopup.core.BasePopupView;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.SaveIncentiveVideoRewardRequest;
import com.sky.sea.net.response.AdListPositionResponse;
import com.sky.sea.util.dialog.AdNotAvailableDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Rewarded video manager.
 *
 * Picks the ad network from the position's resource id ("3" AdColony, "5" ironSource),
 * loads and shows the video, forwards rewards to the listener and reports them to the server.
 * Resource id "4" has no load or show implementation.
 */
public class RewardedVideoManager {
    public boolean debugMode = false;
    public boolean clientReward = false;
    public Activity activity;
    public boolean rewardPending;
    public AdListPositionResponse response;
    public PopupHandle popup;
    public RewardListener rewardListener;
    public String defaultAppId = "YOUR_ADCOLONY_APP_ID";
    public String defaultPositionId = "YOUR_ADCOLONY_ZONE_ID";
    public static Placement placement = null;

    public RewardedVideoManager(Activity activity, AdListPositionResponse response, boolean clientReward,RewardListener rewardListener) {
        this.activity = activity;
        this.response = response;
        this.rewardListener = rewardListener;
        this.clientReward = clientReward;

    }

    public void setRewardListener(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    /**
     * Drops the listener, the loaded ad and the popup, so callbacks that arrive after the screen
     * is gone reach nothing.
     */
    public void release() {
        rewardListener = null;
        adInstance = null;
        popup = null;
    }
    public AdInstance adInstance;
    /**
     * Shows the ad, or a not-available dialog (or toast) when none is ready.
     */
    public void showAd(RewardListener rewardListener, boolean showDialog) {
        this.rewardListener = rewardListener;
        this.rewardPending = false;
        if (response != null) {
            if (response.getEnableflag().equals("1")) {
                if ("3".equals(response.getAdresourceid())) {
                    showAdColonyOrAlert(showDialog);
                } else if ("4".equals(response.getAdresourceid())) {
                    // resource 4 has no show path here
                } else if ("5".equals(response.getAdresourceid())) {
                    showIronSourceOrAlert(showDialog);
                } else if (popup != null) {
                    popup.dismiss();
                }
            } else if (popup != null) {
                popup.dismiss();
            }
        } else if (popup != null) {
            popup.dismiss();
        }

    }
    /**
     * Reports whether an ad is ready; when it is not and clientReward is set, preloads one.
     */
    public void checkReady(ShowCheckCallback callback) {
        boolean isAvailable = false;
        if (response != null) {
            if (response.getEnableflag().equals("1")) {
                if ("3".equals(response.getAdresourceid())) {
                    isAvailable = null != adInstance && !adInstance.isExpired();
                } else if ("4".equals(response.getAdresourceid())) {
                    callback.onResult(false);
                    return;
                } else if ("5".equals(response.getAdresourceid())) {
                    isAvailable = IronSource.isRewardedVideoAvailable();
                }
            }
        }
        callback.onResult(isAvailable);
        if (!isAvailable && clientReward) {
            preload(this.rewardListener);
        }
    }


    public final void loadClientRewardAd() {
        if (debugMode) {
            SliceParser.showLongToastText(activity, "AdColonyloadAdColony");
        }
        String app_id = defaultAppId;
        if (response != null) {
            app_id = response.getAdresappid();
        }
        String position_id = defaultPositionId;
        if (response != null) {
            position_id = response.getAdrespositionid();
        }
        AdOptions options = new AdOptions();
        options.setUserId(UserPrefs.getOpenId());
        options.setAdType("1");
        options.setTestMode(true);
        options.setRewardEnabled(true);
        options.putParam("IsClientReward","1");
        options.putParam("adPosition",response.getAdpositioncode());
        AdService.loadAd(activity, options, app_id,position_id);
        AdTargeting adTargeting = new AdTargeting();
        adTargeting.setEducation("bachelors_degree");
        adTargeting.setGender("male");
         AdService.setRewardCallback(new AdRewardCallback() {
            @Override
            public void onReward(RewardResult res ) {
                if (rewardListener != null) {
                    if(res != null && res.getSuccess()) {
                        sendReward(""+res.getRewardAmount(), ""+res.getZoneId(), res.getRewardName(), "adcolony",response.getAdpositioncode());
                    }
                    rewardListener.onReward(res.getSuccess(), "" + res.getRewardAmount(), res.getZoneId(), res.getRewardName(), "adcolony",response.getAdpositioncode());
                }
            }
        });
        AdListener2 listener = new AdListener2() {
             @Override
             public void onRequestFilled(AdInstance adInstance) {
                 RewardedVideoManager.this.adInstance = adInstance;
                 if (debugMode) {
                     SliceParser.showLongToastText(activity,"AdColonyonRequestFilled");
                 }

             }

             @Override
             public void onRequestNotFilled(AdRequestError error) {
                 super.onRequestNotFilled(error);
                 if (debugMode) {
                     SliceParser.showLongToastText(activity,"AdColonyonRequestNotFilled");
                 }
             }

             //重新加载
             @Override
             public void onClosed(AdInstance ad) {
                 super.onClosed(ad);
                 if(clientReward){
                     AdService.requestAd(response.getAdrespositionid(), this);
                 }
                 if (popup != null) {
                     popup.dismiss();
                 }
             }

             @Override
             public void onExpiring(AdInstance ad) {
                 super.onExpiring(ad);
                 if(clientReward){
                     AdService.requestAd(response.getAdrespositionid(), this);
                 }
             }
         };
        AdService.requestAd(response.getAdrespositionid(), listener);
    }

    // ---------------- Show Implementations ----------------
    public final void showAdColony() {
        if (adInstance != null) {
            if (debugMode) {
                SliceParser.showLongToastText(activity,"AdColonyadplay");
            }
            if(!adInstance.isReady()){
                SliceParser.showLongToast(activity, R.string.show_video_coins);
                if (popup != null) {
                    popup.dismiss();
                }
                if(clientReward){
                    loadClientRewardAd();
                }
            }
        } else {
            SliceParser.showLongToast(activity, R.string.show_video_coins);
            if(clientReward){
                loadClientRewardAd();
            }
            if (popup != null) {
                popup.dismiss();
            }
        }
    }

    public void playAdInstance() {
        if (adInstance != null) {
            adInstance.show();
        }
    }

    public final void showAdColonyOrAlert(boolean showDialog) {
        if (adInstance != null) {
            if (debugMode) {
                SliceParser.showLongToastText(activity,"AdColonyadplay");
            }
            if(!adInstance.isReady()){
                if (showDialog) {
                    XPopup.Builder builder = new XPopup.Builder(activity);
                    BasePopupView dialog = new AdNotAvailableDialog(activity);
                    builder.asCustom(dialog);
                    dialog.show();
                }else{
                    SliceParser.showLongToast(activity, R.string.show_video_coins);
                }
                if (popup != null) {
                    popup.dismiss();
                }
                if(clientReward){
                    loadClientRewardAd();
                }
            }
        } else {
            if (showDialog) {
                XPopup.Builder builder = new XPopup.Builder(activity);
                BasePopupView dialog = new AdNotAvailableDialog(activity);
                builder.asCustom(dialog);
                dialog.show();
            }else{
                SliceParser.showLongToast(activity, R.string.show_video_coins);
            }
            if(clientReward){
                loadClientRewardAd();
            }
            if (popup != null) {
                popup.dismiss();
            }
        }
    }

    public final void initIronSource() {
        IronSource.setConsent(true);
        if(!UserPrefs.getOpenId().isEmpty()){
            // server-to-server reward callback parameters
            IronSource.setDynamicUserId(UserPrefs.getOpenId());
            IronSource.clearRewardedVideoServerParameters();
            Map<String,String> params = new HashMap<>();
            params.put("token", UserPrefs.getAppToken());
            params.put("adPosition",response.getAdpositioncode());
            params.put("IsClientReward","1");
            IronSource.setRewardedVideoServerParameters(params);
            SupersonicConfig.getConfigObj().setRewardedVideoCustomParams(params);
        }

        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoAdStarted() {
            }


            @Override
            public void onRewardedVideoAdClicked(Placement placement) {


            }

            @Override
            public void onRewardedVideoAdEnded() {

            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            if (popup != null) {
                                popup.dismiss();
                            }
                        }
                    });
                }
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                if (placement != null) {
                    sendReward(""+placement.getRewardAmount(),""+placement.getPlacementId(),placement.getPlacementName(),"ironsource",response.getAdpositioncode());
                    RewardedVideoManager.placement = new Placement(placement.getPlacementId(), placement.getPlacementName(), placement.isDefault(), placement.getRewardName(), placement.getRewardAmount(), placement.getPlacementAvailabilitySettings());
                    if (rewardPending) {
                        if (RewardedVideoManager.placement != null) {
                            // the ad was already closed, so deliver the reward here
                            if (rewardListener != null) {
                                rewardListener.onReward(true, "" + placement.getRewardAmount(), "" + placement.getPlacementId(), placement.getPlacementName(), "ironsource",response.getAdpositioncode());
                            }

                            RewardedVideoManager.placement = null;
                            rewardPending = false;
                        }
                    }
                }
            }

            @Override
            public void onRewardedVideoAdClosed() {
                rewardPending = true;

                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            if (placement != null) {
                                if (rewardListener != null) {
                                    rewardListener.onReward(true, "" + placement.getRewardAmount(), "" + placement.getPlacementId(), placement.getPlacementName(), "ironsource",response.getAdpositioncode());
                                }

                                placement = null;
                                rewardPending = false;
                            }
                            if (popup != null) {
                                popup.dismiss();
                            }
                        }
                    });
                }
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b) {
                if (debugMode) {
                    SliceParser.showLongToastText(activity, "onRewardedVideoAvailabilityChanged" + b);
                }

            }
        });


        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        if (IronSource.isRewardedVideoAvailable()){
            return;
        }
        IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO);
    }

    public final void showIronSourceVideo() {
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo(response.getAdrespositionid());
        }else{
            SliceParser.showLongToast(activity, R.string.show_video_coins);
            if (popup != null) {
                popup.dismiss();
            }
        }
    }

    public final void onResourceFourPreload() {
    }

    public final void onResourceFourShow() {
    }

    public void preload(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
        if (response != null) {
            if (response.getEnableflag().equals("1")) {
                if ("3".equals(response.getAdresourceid())) {
                    loadClientRewardAd();

                } else if ("4".equals(response.getAdresourceid())) {
                    onResourceFourPreload();
                } else if ("5".equals(response.getAdresourceid())) {
                    initIronSource();
                }
            }
        }

    }

    public void showAd(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
        rewardPending = false;
        if (response != null) {
            if (response.getEnableflag().equals("1")) {
                if ("3".equals(response.getAdresourceid())) {
                    showAdColony();
                } else if ("4".equals(response.getAdresourceid())) {
                    onResourceFourShow();
                } else if ("5".equals(response.getAdresourceid())) {
                    showIronSourceVideo();
                } else if (popup != null) {
                    popup.dismiss();
                }
            } else if (popup != null) {
                popup.dismiss();
            }
        } else if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * IronSource version with optional dialog fallback.
     */
    public final void showIronSourceOrAlert(boolean showDialog) {
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo(response.getAdrespositionid());
        } else {
            if (showDialog) {
                XPopup.Builder builder = new XPopup.Builder(activity);
                BasePopupView dialog = new AdNotAvailableDialog(activity);
                builder.asCustom(dialog);
                dialog.show();
            }else{
                SliceParser.showLongToast(activity, R.string.show_video_coins);
            }
            if (popup != null) {
                popup.dismiss();
            }
        }
    }

    public final void sendReward(String reward, String placementId, String placementName, String sdk,String adpositionCode) {
        RequestHelper.sendEncryptedRequest(new SaveIncentiveVideoRewardRequest(UserPrefs.getOpenId(), reward, placementId, placementName, sdk,adpositionCode), new RequestCallBack<String>() {


            @Override
            public void onSuccess(ResponseInfo<String> response) {
                ApiResponse.parse(response.result);

            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    // ---------------- Callback Interfaces ----------------
    public interface PopupHandle {
        void dismiss();
    }
    public interface RewardListener {
        void onReward(boolean isRewarded, String amount, String placementId, String placementName, String sdk,String adpositionCode);
    }

    public interface ShowCheckCallback {
        void onResult(boolean isAvailable);
    }

}
