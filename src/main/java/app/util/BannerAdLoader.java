/*
 * Shows one banner ad in a LinearLayout, choosing the ad network from the resource id of an
 * AdListPositionResponse and falling back along that response's item list when a network fails.
 * showBanner stores the top-level response in positionResponse and starts loadBannerAd, which
 * clears the container, shows a loading image and dispatches on getAdresourceid. Failure callbacks
 * and any exception thrown during setup call fallbackToNextAd, which picks the next entry from
 * positionResponse's item list and calls loadBannerAd again with flag false. The view fields keep
 * the current network views so a later attempt or destroy() can release them.
 */
package app.util;

import app.ads.data.AdRequestError;
import app.ads.data.AdSdkManager;
import app.ads.data.AdViewListener;
import app.ads.data.AppOptions;
import app.ads.data.AdSize2;
import app.ads.data.DeviceProfile;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.adcolony.sdk.AdColonyAdView;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.InMobiAdapterConfiguration;
import com.mopub.mobileads.MintegralAdapterConfiguration;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.GetAdResourceRequest;
import com.sky.sea.net.response.AdListPositionResponse;
import com.sky.sea.net.response.GetAdResourceResponse;
import com.sky.sea.util.view.ResizableImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * BannerAdLoader 用于加载和管理 App 内的各种广告资源（Banner 类型）
 * <p>
 * 当前支持的广告 SDK 包括：
 *  - Facebook Audience Network (FAN)
 *  - AdColony
 *  - IronSource
 *  - MoPub / InMobi / Mintegral 等
 *  - 自有广告接口数据展示
 * <p>
 * 功能包括加载广告、广告位按顺序回退展示以及异常兜底。
 */
public class BannerAdLoader {
    /**
     * Used to build views and start SDKs, and its isFinishing/isDestroyed state is checked in the
     * async callbacks before they touch the container.
     */
    public Activity activity;
    /**
     * Set only by showBanner; fallbackToNextAd walks this object's getItem() list and ignores the
     * response argument it receives.
     */
    public AdListPositionResponse positionResponse;
    /**
     * Each attempt clears it, shows the loading image and sets 15 px top and bottom padding; the
     * end of the fallback chain clears it and sets the padding back to 0.
     */
    public LinearLayout container;

    /**
     * The current view of each network, kept so that the next attempt on the same network destroys
     * the old one first, and so that destroy() can release it; colonyAdView is set only after a
     * fill.
     */
    public AdView facebookAdView;
    public AdColonyAdView colonyAdView;
    public IronSourceBannerLayout ironSourceBanner;
    public MoPubView mopubView;

    public BannerAdLoader(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * 外部调用入口，显示广告
     */
    public void showBanner(String code, AdListPositionResponse response) {
        positionResponse = response;
        try {
            // flag true with index 0 means the first fallback tries item 0 itself instead of
            // skipping it.
            loadBannerAd(code, response, true, 0);
        } catch (Exception ignored) {}
    }

    /**
     * 加载广告位广告
     */
    public void loadBannerAd(final String adpositioncode, AdListPositionResponse response, boolean flag, int index) {
        if (response == null || adpositioncode == null) {
            return;
        }
        try {
            // The loading image fills the width and is 50 dp tall; most branches add it at once,
            // and the own-API branch later loads the ad picture into this same view.
            container.removeAllViews();
            ResizableImageView imageView = new ResizableImageView(activity);
            imageView.setImageResource(R.drawable.ad_loading);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils.dpToPx(activity, 50.0F)));

            switch (response.getAdresourceid()) {
                // Nothing is added and no fallback runs, so the container stays empty with
                // whatever padding it had.
                case "1":
                case "4":
                    // 这两类广告资源不做处理
                    break;

                case "2": // Facebook
                    // Destroys the Facebook view from an earlier attempt before it is replaced.
                    if (facebookAdView != null) facebookAdView.destroy();
                    facebookAdView = new AdView(activity, response.getAdrespositionid(), AdSize.BANNER_HEIGHT_50);
                    container.addView(imageView);
                    container.setPadding(0, 15, 0, 15);
                    facebookAdView.buildLoadAdConfig()
                            .withAdListener(new AdListener() {
                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // A Facebook error moves on to the next item in the position
                                    // list.
                                    fallbackToNextAd(adpositioncode, response, flag, index);
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // The loading image is swapped for the loaded banner only once
                                    // the ad has arrived.
                                    container.removeAllViews();
                                    container.addView(facebookAdView);
                                }

                                @Override
                                public void onAdClicked(Ad ad) {}
                                @Override
                                public void onLoggingImpression(Ad ad) {}
                            });
                    facebookAdView.loadAd();
                    break;

                case "3": // AdColony
                    container.addView(imageView);
                    container.setPadding(0, 15, 0, 15);
                    AppOptions appOptions = new AppOptions();
                    appOptions.setUserId(UserPrefs.getUserId());
                    // The network is configured with the app id and position id of this item
                    // before the request is made.
                    AdSdkManager.configure(activity, appOptions, response.getAdresappid(), response.getAdrespositionid());
                    AdViewListener adViewListener = new AdViewListener() {
                        @Override
                        public void onRequestFilled(AdColonyAdView adColonyAdView) {
                            container.removeAllViews();
                            container.addView(adColonyAdView);
                            colonyAdView = adColonyAdView;
                        }

                        @Override
                        public void onRequestNotFilled(AdRequestError adRequestError) {
                            // An unfilled request counts as a failure and triggers the fallback.
                            super.onRequestNotFilled(adRequestError);
                            fallbackToNextAd(adpositioncode, response, flag, index);
                        }
                    };
                    DeviceProfile adOptions = new DeviceProfile();
                    AdSdkManager.requestAdView(response.getAdrespositionid(), adViewListener, AdSize2.BANNER, adOptions);
                    break;

                case "5": // IronSource
                    // Consent is set and the user id, when not empty, is passed on before init, so
                    // both are in place when the banner loads.
                    IronSource.setConsent(true);
                    if (!UserPrefs.getUserId().isEmpty()) {
                        IronSource.setDynamicUserId(UserPrefs.getUserId());
                    }
                    IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.BANNER);

                    container.addView(imageView);
                    container.setPadding(0, 15, 0, 15);

                    // Any earlier banner is destroyed first; the new layout is added next to the
                    // loading image.
                    if (ironSourceBanner != null) IronSource.destroyBanner(ironSourceBanner);
                    ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.BANNER);
                    container.addView(ironSourceBanner);
                    // The listener receives this loader plus the same fallback arguments that the
                    // other branches pass to fallbackToNextAd.
                    ironSourceBanner.setBannerListener(new IronSourceBannerListener(this, adpositioncode, response, flag, index));
                    IronSource.loadBanner(ironSourceBanner, response.getAdrespositionid());
                    break;

                case "6": // 自有广告接口
                    container.addView(imageView);
                    container.setPadding(0, 15, 0, 15);
                    // Requests the own ad list; the ad shows as a picture in the loading image
                    // view that is already in the container.
                    RequestHelper.sendEncryptedRequest(new GetAdResourceRequest("1"), new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ApiResponse apiResponse = ApiResponse.parse(responseInfo.result);
                            // Only code 1000 with a non-empty list counts as success; any other
                            // code, an empty list or a network failure falls back, but only while
                            // the activity is not finishing.
                            if (apiResponse != null && apiResponse.getCode() == 1000) {
                                GetAdResourceResponse applist = GetAdResourceResponse.getclazz(apiResponse.getData());
                                if (applist != null && applist.getAdResourceList() != null && applist.getAdResourceList().size() > 0) {
                                    GetAdResourceResponse.AdResource item = applist.getAdResourceList().get(0);
                                    // With a null first item or an empty picture URL the callback
                                    // returns, so the loading image stays and no fallback runs.
                                    if (item == null || TextUtils.isEmpty(item.getPhotoUrl1())) return;
                                    try {
                                        RequestBuilder request = Glide.with(activity).load(item.getPhotoUrl1());
                                        request.centerCrop();
                                        request.placeholder(R.drawable.ad_loading);
                                        request.error(R.drawable.ad_loading);
                                        request.into(imageView);
                                    } catch (Exception e) {
                                        // If Glide throws, the picture is loaded through
                                        // ImageLoader with the loading image as every default.
                                        ImageLoader.setDefaultImages(R.drawable.ad_loading, R.drawable.ad_loading, R.drawable.ad_loading);
                                        ImageLoader.displayImage(activity, item.getPhotoUrl1(), imageView);
                                    }
                                    imageView.setOnClickListener(v -> {
                                        // Clicks on the same view within 500 ms of the last one
                                        // are ignored.
                                        if (ClickThrottle.isRepeatWithin(v.getId(), 500L)) return;
                                        AdResourceHandler.handleAdResource(activity, item);
                                    });
                                    // Exposure is reported as soon as the picture load starts, not
                                    // on click.
                                    AdReporter.reportAdExposure(item.getPlanId(), item.getAdId(), item.getAdMaterialId());
                                } else {
                                    if (activity != null && !activity.isFinishing()) {
                                        fallbackToNextAd(adpositioncode, response, flag, index);
                                    }
                                }
                            } else {
                                if (activity != null && !activity.isFinishing()) {
                                    fallbackToNextAd(adpositioncode, response, flag, index);
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            if (activity != null && !activity.isFinishing()) {
                                fallbackToNextAd(adpositioncode, response, flag, index);
                            }
                        }
                    });
                    break;

                case "8": // MoPub
                    container.addView(imageView);
                    container.setPadding(0, 15, 0, 15);
                    // Starts the SDKs named by every item that has a non-empty resource id, so
                    // mediated networks are ready before the MoPub banner loads.
                    if (response.getItem() != null && !response.getItem().isEmpty()) {
                        for (AdListPositionResponse adr : response.getItem()) {
                            if (!TextUtils.isEmpty(adr.getAdresourceid())) {
                                initAdSdk(activity, adr);
                            }
                        }
                    }

                    if (!MoPub.isSdkInitialized()) {
                        // 初始化完成或 3 秒超时，二者先到者加载一次
                        final boolean[] hasLoaded = {false};
                        final SdkConfiguration.Builder builder = new SdkConfiguration.Builder(response.getAdrespositionid());
                        builder.withAdditionalNetwork(MintegralAdapterConfiguration.class.getName());
                        builder.withAdditionalNetwork(InMobiAdapterConfiguration.class.getName());
                        Map<String, String> configuration = new HashMap<>();
                        configuration.put("accountid", "YOUR_INMOBI_ACCOUNT_ID");
                        builder.withMediatedNetworkConfiguration(InMobiAdapterConfiguration.class.getName(), configuration);
                        MoPub.initializeSdk(activity.getApplicationContext(), builder.build(), new SdkInitializationListener() {
                            @Override
                            public void onInitializationFinished() {
                                // Also skips the load if the activity was destroyed while the SDK
                                // was starting.
                                if (!hasLoaded[0] && !activity.isDestroyed()) {
                                    hasLoaded[0] = true;
                                    loadMopubBanner(adpositioncode, response, flag, index);
                                }
                            }
                        });
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!hasLoaded[0] && !activity.isDestroyed()) {
                                    hasLoaded[0] = true;
                                    loadMopubBanner(adpositioncode, response, flag, index);
                                }
                            }
                        }, 3000L);
                    } else {
                        // With the SDK already running, the banner loads at once with no timeout.
                        loadMopubBanner(adpositioncode, response, flag, index);
                    }
                    break;

                default:
                    // An unknown resource id hides the banner area without trying the next item.
                    container.removeAllViews();
                    container.setPadding(0, 0, 0, 0);
                    break;
            }
        } catch (Exception e) {
            // Any exception thrown while setting up a network, such as a null id in the switch, is
            // treated like a load failure.
            fallbackToNextAd(adpositioncode, response, flag, index);
        }
    }

    /**
     * 初始化各个厂商 SDK
     */
    public final void initAdSdk(Activity activity, AdListPositionResponse response) {
        // A null resource id would throw here; the MoPub branch only calls this for items whose id
        // is not empty.
        String adresourceid = response.getAdresourceid();
        if (adresourceid.equals("2")) {
            if (!AudienceNetworkAds.isInitialized(activity.getApplicationContext())) {
                AudienceNetworkAds.initialize(activity.getApplicationContext());
            }
        } else if (adresourceid.equals("3")) {
            String adresappid = response.getAdresappid();
            String[] zoneIds = {response.getAdrespositionid()};
            AppOptions appOptions = new AppOptions();
            appOptions.setUserId(UserPrefs.getUserId());
            // Unlike case 3 in loadBannerAd, this form takes the Application and an array of zone
            // ids.
            AdSdkManager.configureWithZones(activity.getApplication(), appOptions, adresappid, zoneIds);
        } else if (adresourceid.equals("9")) {
            TTAdConfig config = new TTAdConfig.Builder().appId(response.getAdresappid()).build();
            TTAdSdk.init(activity.getApplicationContext(), config);
        } else if (adresourceid.equals("10")) {
            InMobiSdk.init(activity, response.getAdresappid());
        }
    }

    /**
     * 当前广告加载失败时，尝试加载广告位列表中的下一项；没有可用项时清空容器。
     * flag 为 true 时加载 index 处的项，否则加载 index + 1 处的项。
     */
    public final void fallbackToNextAd(String adpositioncode, AdListPositionResponse response, boolean flag, int index) {
        // Reads the stored top-level response; with no item list there is nothing to fall back to,
        // so the banner area is hidden.
        if (positionResponse == null || positionResponse.getItem() == null) {
            container.removeAllViews();
            container.setPadding(0, 0, 0, 0);
            return;
        }

        // The index to try is index when flag is true and index + 1 otherwise. With 3 items,
        // showBanner's failure tries item 0 (flag true, 0 < 3), item 0's failure tries item 1,
        // item 1's tries item 2, and item 2's failure finds 3 <= 2 + 1 and clears the container.
        if ((flag && positionResponse.getItem().size() <= index)
                || (!flag && positionResponse.getItem().size() <= index + 1)) {
            container.removeAllViews();
            container.setPadding(0, 0, 0, 0);
            return;
        }

        // Items are only tried while the item to be loaded still belongs to the requested position
        // code.
        if (positionResponse.getItem().get(flag ? index : index + 1).getAdpositioncode().equals(adpositioncode)) {
            // The retry always passes flag false with the index just tried, so each later failure
            // moves forward one item.
            loadBannerAd(adpositioncode, flag ? positionResponse.getItem().get(index) : positionResponse.getItem().get(index + 1),
                    false, flag ? index : index + 1);
        } else {
            container.removeAllViews();
            container.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 加载 MoPub Banner
     */
    public final void loadMopubBanner(String adpositioncode, AdListPositionResponse response, boolean flag, int index) {
        // Does nothing if the activity is gone or finishing, so no fallback runs from here in that
        // case.
        if (activity != null && !activity.isFinishing()) {
            // The earlier MoPub view is destroyed before a new one is made; the new view is built
            // on the application context.
            if (mopubView != null) mopubView.destroy();
            mopubView = new MoPubView(activity.getApplicationContext());
            mopubView.setAdUnitId(response.getAdrespositionid());
            mopubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);

            mopubView.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(@NonNull MoPubView banner) {
                    // The listener is removed on the first result so a later callback from this
                    // view cannot swap the banner or start a second fallback.
                    mopubView.setBannerAdListener(null);
                    if (activity != null && !activity.isFinishing()) {
                        container.removeAllViews();
                        // The loaded banner is shown at a fixed 320 by 50 dp in place of the
                        // loading image.
                        banner.setLayoutParams(new FrameLayout.LayoutParams(
                                ScreenUtils.dpToPx(activity, 320.0F),
                                ScreenUtils.dpToPx(activity, 50.0F)
                        ));
                        container.addView(banner);
                    }
                }

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                    mopubView.setBannerAdListener(null);
                    if (activity != null && !activity.isFinishing()) {
                        fallbackToNextAd(adpositioncode, response, flag, index);
                    }
                }

                @Override
                public void onBannerClicked(MoPubView banner) {}
                @Override
                public void onBannerExpanded(MoPubView banner) {}
                @Override
                public void onBannerCollapsed(MoPubView banner) {}
            });

            // Load uses the same 50-height size set on the view above.
            mopubView.loadAd(MoPubView.MoPubAdSize.HEIGHT_50);
        }
    }

    /**
     * 销毁所有广告资源，避免内存泄露
     */
    public void destroy() {
        // Releases every network view held in the fields; call it when the host screen is torn
        // down.
        if (facebookAdView != null) facebookAdView.destroy();
        if (colonyAdView != null) colonyAdView.destroy();
        if (ironSourceBanner != null) IronSource.destroyBanner(ironSourceBanner);
        if (mopubView != null) mopubView.destroy();
    }
}
